/*
 * Stand-in for Realm's configuration (see Realm.java): it names the store's file, default.realm in
 * the folder that Realm.init was given.
 */
package io.realm;

import java.io.File;

public class RealmConfiguration {

    final File file;

    private RealmConfiguration(File file) {
        this.file = file;
    }

    public static class Builder {

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(Realm.folder, "default.realm"));
        }
    }
}
