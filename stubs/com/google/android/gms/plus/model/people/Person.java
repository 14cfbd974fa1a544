// Stand-in for a Google Plus person (see Plus).
package com.google.android.gms.plus.model.people;

public interface Person {
    String getDisplayName();

    Image getImage();

    String getId();

    boolean hasBirthday();

    String getBirthday();

    boolean hasGender();

    int getGender();

    interface Image {
        String getUrl();
    }
}
