/*
 * Stand-in for Realm's queries (see Realm.java): each condition narrows the query by the named
 * field, read by reflection; the results are the stored objects themselves, in stored order.
 */
package io.realm;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Chains each condition into a single predicate that is tested only when findAll runs, so the
 * results are a fixed list, unlike Realm, whose results update live.
 */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<RealmObject> objects;
    private Predicate<RealmObject> condition = object -> true;

    RealmQuery(Class<E> clazz, List<RealmObject> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    private RealmQuery<E> and(Predicate<RealmObject> next) {
        condition = condition.and(next);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return and(object -> Objects.equals(Realm.value(object, fieldName), value));
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return and(object -> ((Number) Realm.value(object, fieldName)).longValue() > value);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return and(object -> ((Number) Realm.value(object, fieldName)).longValue() < value);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (RealmObject object : objects) {
            if (clazz.isInstance(object) && condition.test(object)) {
                results.add(clazz.cast(object));
            }
        }
        return results;
    }
}
