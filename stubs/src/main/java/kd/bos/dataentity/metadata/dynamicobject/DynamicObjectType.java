// Stand-in for the platform's DynamicObjectType: the named type of a record or of an entry row. Its
// properties and main organisation come from the schema file entity-schema.properties, lines
// "entity.property=kind,display name" with kind field, amount or mainorg.
package kd.bos.dataentity.metadata.dynamicobject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.entity.property.AmountProp;
import kd.bos.entity.property.FieldProp;

public class DynamicObjectType {

    private static final Properties SCHEMA = new Properties();

    static {
        try (InputStream in = DynamicObjectType.class.getClassLoader().getResourceAsStream("entity-schema.properties")) {
            if (in != null) {
                SCHEMA.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private final String name;

    public DynamicObjectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public DataEntityPropertyCollection getProperties() {
        DataEntityPropertyCollection properties = new DataEntityPropertyCollection();
        for (String key : SCHEMA.stringPropertyNames()) {
            String[] kind = SCHEMA.getProperty(key).split(",", 2);
            if (key.startsWith(name + ".") && kind.length == 2) {
                String prop = key.substring(name.length() + 1);
                properties.add("amount".equals(kind[0]) ? new AmountProp(prop, kind[1]) : new FieldProp(prop, kind[1]));
            }
        }
        return properties;
    }

    /** The property that holds the record's main organisation. */
    public String getMainOrg() {
        return SCHEMA.getProperty(name + ".mainorg", "org");
    }
}
