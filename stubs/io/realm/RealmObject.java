/*
 * Stand-in for the base class of Realm's models (see Realm.java); serializable, so the store can
 * keep them in its file.
 */
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
