/*
 * Stand-in for Realm (io.realm:realm-android-library): its engine is a native library built for
 * devices and its models need a Gradle bytecode transformer, so it can't run on the JVM. This is a
 * small object store kept whole in one file by Java serialization, with the calls the app makes.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {

    static File folder;
    private static RealmConfiguration defaultConfiguration;
    /** One store a file, shared by every Realm on it and read from the file the first time. */
    private static final Map<String, List<RealmObject>> stores = new HashMap<>();

    private final File file;
    private final List<RealmObject> objects;

    private Realm(File file) {
        this.file = file;
        this.objects = store(file);
    }

    public static void init(Context context) {
        folder = context.getFilesDir();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration.file);
    }

    @SuppressWarnings("unchecked")
    private static synchronized List<RealmObject> store(File file) {
        List<RealmObject> objects = stores.get(file.getAbsolutePath());
        if (objects == null) {
            objects = new ArrayList<>();
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    objects.addAll((List<RealmObject>) in.readObject());
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException("Can't read " + file, e);
                }
            }
            stores.put(file.getAbsolutePath(), objects);
        }
        return objects;
    }

    /** Nothing is held open: the store is written to its file at each commit. */
    public void close() {
    }

    public void beginTransaction() {
    }

    /** Writes the whole store, with what was set on its objects, to the file. */
    public void commitTransaction() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(objects));
        } catch (IOException e) {
            throw new IllegalStateException("Can't write " + file, e);
        }
    }

    /** Stores the object in place of the stored one with the same primary key, or adds it. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                Object key = value(object, field.getName());
                for (int i = 0; i < objects.size(); i++) {
                    RealmObject stored = objects.get(i);
                    if (stored.getClass() == object.getClass() && Objects.equals(value(stored, field.getName()), key)) {
                        objects.set(i, object);
                        return object;
                    }
                }
            }
        }
        objects.add(object);
        return object;
    }

    public <E extends RealmObject> void copyToRealmOrUpdate(Iterable<E> objects) {
        for (E object : objects) {
            copyToRealmOrUpdate(object);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, objects);
    }

    static Object value(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName(), e);
        }
    }
}
