package com.zalberio.midev.service.namedresource.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Status of an upload-table job (GetUploadTableStatusResponse). Its values are not known from the
 * code (the schema is absent), and no caller names any.
 */
@XmlType(name = "UploadJobStatus")
@XmlEnum
public enum UploadJobStatus {
}
