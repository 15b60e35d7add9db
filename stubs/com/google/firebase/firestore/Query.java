// Stand-in for the Cloud Firestore client: a query on one collection of FirebaseFirestore.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String collection;
    private final Map<String, Object> equalTo = new LinkedHashMap<>();
    private String orderField;
    private Direction direction;
    private long limit = Long.MAX_VALUE;

    Query(FirebaseFirestore db, String collection) {
        this.db = db;
        this.collection = collection;
    }

    private Query copy() {
        Query query = new Query(db, collection);
        query.equalTo.putAll(equalTo);
        query.orderField = orderField;
        query.direction = direction;
        query.limit = limit;
        return query;
    }

    /**
     * A null value also matches documents without the field, unlike Firestore, which matches only
     * fields stored as null.
     */
    public Query whereEqualTo(String field, Object value) {
        Query query = copy();
        query.equalTo.put(field, value);
        return query;
    }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.orderField = field;
        query.direction = direction;
        return query;
    }

    /**
     * A limit of zero or less is accepted, unlike the client, which throws
     * IllegalArgumentException.
     */
    public Query limit(long limit) {
        Query query = copy();
        query.limit = limit;
        return query;
    }

    /**
     * The listener gets the current result on the main thread, and a new one after every write to
     * the collection, until the registration is removed.
     */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Registration registration = new Registration(listener);
        db.listeners.add(registration);
        db.main.post(registration);
        return registration;
    }

    QuerySnapshot snapshot() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : db.documents(collection).entrySet()) {
            Map<String, Object> fields = document.getValue();
            // As on the server, ordering by a field leaves out the documents that lack it.
            boolean matches = orderField == null || fields.containsKey(orderField);
            for (Map.Entry<String, Object> filter : equalTo.entrySet()) {
                Object value = fields.get(filter.getKey());
                matches &= Objects.equals(value, filter.getValue())
                        || value instanceof Number && filter.getValue() instanceof Number && compare(value, filter.getValue()) == 0;
            }
            if (matches) {
                documents.add(new DocumentSnapshot(document.getKey(), fields));
            }
        }
        if (orderField != null) {
            int sign = direction == Direction.DESCENDING ? -1 : 1;
            documents.sort((a, b) -> sign * compare(a.data.get(orderField), b.data.get(orderField)));
        }
        return new QuerySnapshot(documents.subList(0, (int) Math.min(limit, documents.size())));
    }

    /**
     * Values of different types compare as strings, unlike Firestore's fixed order by type.
     */
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    class Registration implements ListenerRegistration, Runnable {

        private final EventListener<QuerySnapshot> listener;

        Registration(EventListener<QuerySnapshot> listener) {
            this.listener = listener;
        }

        String collection() {
            return collection;
        }

        @Override
        public void run() {
            // Any write to the collection resends the result, even an unchanged one, unlike the
            // client.
            if (db.listeners.contains(this)) {
                listener.onEvent(snapshot(), null);
            }
        }

        @Override
        public void remove() {
            db.listeners.remove(this);
        }
    }
}
