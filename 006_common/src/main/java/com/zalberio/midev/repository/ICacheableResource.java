package com.zalberio.midev.repository;

import com.zalberio.midev.util.ICopiable;

/** A resource that may be kept in a cache and asked whether the repository holds a newer version. */
public interface ICacheableResource<T> extends ICopiable<ICacheableResource<T>> {

	boolean isModified(Session session);

	boolean isModified();
}
