// Stand-in for the ActiveAndroid library (not served): converts a field type SQLite cannot hold to one it can.
package com.activeandroid.serializer;

/**
 * A subclass is found by name: for a field of type X in a model of package p, the table code loads
 * p.XSerializer (an array type is named after its component plus "Array", so int[] looks for
 * p.IntArraySerializer).
 */
public abstract class TypeSerializer {
    public abstract Class<?> getDeserializedType();

    public abstract Class<?> getSerializedType();

    public abstract Object serialize(Object data);

    public abstract Object deserialize(Object data);
}
