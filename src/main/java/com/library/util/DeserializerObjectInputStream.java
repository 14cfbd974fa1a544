/*
 * Reads serialized objects while tolerating serialVersionUID changes. When the class named in the
 * stream exists locally with a different UID, the local class descriptor replaces the one from the
 * stream, so the UID mismatch does not reject the object.
 */
package com.library.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class DeserializerObjectInputStream extends ObjectInputStream {
 
       public DeserializerObjectInputStream(InputStream in) throws IOException { 

             super(in);

       }
 
       protected ObjectStreamClass readClassDescriptor()

                    throws IOException, ClassNotFoundException {
 
             ObjectStreamClass read = super.readClassDescriptor(); 

             Class localClass;

             try {

                    // A class that cannot be loaded here keeps the stream's descriptor and is left
                    // to the default resolution.
                    localClass = Class.forName(read.getName());

             } catch (ClassNotFoundException e) {


                    return read;

             } 

             // lookup returns null for classes that are not Serializable, and in that case the
             // stream descriptor is kept too.
             ObjectStreamClass local = ObjectStreamClass.lookup(localClass); 
             if (local != null) {

             	long readSerialVersionUID =
             			read.getSerialVersionUID();

             	long localSerialVersionUID =
             			local.getSerialVersionUID();

                    if (readSerialVersionUID != localSerialVersionUID) { 
                           return local;

                    } 

             }
             return read;

       }

}
