package com.zalberio.midev.service.table.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.zalberio.midev.service.table.v1 package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Table_QNAME = new QName("http://www.zalberio.com/midev/service/table/v1", "Table");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.zalberio.midev.service.table.v1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TableMetadata }
     * 
     */
    public TableMetadata createTableMetadata() {
        return new TableMetadata();
    }

    /**
     * Create an instance of {@link NamedTable }
     * 
     */
    public NamedTable createNamedTable() {
        return new NamedTable();
    }

    /**
     * Create an instance of {@link ViewTable }
     * 
     */
    public ViewTable createViewTable() {
        return new ViewTable();
    }

    /**
     * Create an instance of {@link MemoryTable }
     * 
     */
    public MemoryTable createMemoryTable() {
        return new MemoryTable();
    }

    /**
     * Create an instance of {@link TableList }
     * 
     */
    public TableList createTableList() {
        return new TableList();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Table }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/table/v1", name = "Table")
    public JAXBElement<Table> createTable(Table value) {
        // The null scope marks this as a global element declaration, not one local to a class. The
        // JAXBElement carries the element name, so the value marshals as a Table element in the
        // table v1 namespace.
        return new JAXBElement<Table>(_Table_QNAME, Table.class, null, value);
    }

}
