package com.zalberio.midev.filter;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.io.IOUtils;

/**
 * A request wrapper that keeps the body in memory, so a filter can run the chain a second time with the same
 * body: each {@link #getInputStream()} reads it from the start.
 */
public class GenericRequestWrapper extends HttpServletRequestWrapper
{
	private final byte[] m_data;

	public GenericRequestWrapper(HttpServletRequest request) throws IOException
	{
		super(request);
		// The parameters are read first, so a form body stays available through getParameter.
		request.getParameterMap();
		m_data = IOUtils.toByteArray(request.getInputStream());
	}

	@Override
	public ServletInputStream getInputStream()
	{
		final ByteArrayInputStream data = new ByteArrayInputStream(m_data);
		return new ServletInputStream()
		{
			@Override
			public int read()
			{
				return data.read();
			}

			@Override
			public int read(byte[] b, int off, int len)
			{
				return data.read(b, off, len);
			}

			@Override
			public boolean isFinished()
			{
				return data.available() == 0;
			}

			@Override
			public boolean isReady()
			{
				return true;
			}

			@Override
			public void setReadListener(ReadListener listener)
			{
			}
		};
	}
}
