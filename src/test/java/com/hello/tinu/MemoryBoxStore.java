/*
 * Builds a Mockito BoxStore whose boxFor hands out one in-memory Box per entity class, made on
 * first request and reused after. Each box answers put, both removes and getAll from an
 * insertion-ordered map keyed by the entity's public id field, and other Box methods keep
 * Mockito's defaults.
 */
package com.hello.tinu;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * The tests' ObjectBox store: boxes that keep the entities in memory by their {@code id} field
 * (put assigns the next id to a new one), as ObjectBox's native library runs on x86-64 only.
 */
public class MemoryBoxStore {
    public static BoxStore create() {
        Map<Class<?>, Box<?>> boxes = new HashMap<>();
        BoxStore store = mock(BoxStore.class);
        when(store.boxFor(any())).thenAnswer(call -> boxes.computeIfAbsent(call.getArgument(0), type -> box()));
        return store;
    }

    @SuppressWarnings("unchecked")
    private static Box<Object> box() {
        Map<Long, Object> rows = new LinkedHashMap<>();
        Box<Object> box = mock(Box.class);
        when(box.put(any(Object.class))).thenAnswer(call -> {
            Object entity = call.getArgument(0);
            Field id = entity.getClass().getField("id");
            // An id of 0 marks a new entity, which gets the highest stored id plus one: with ids
            // 1, 2 and 5 stored it gets 6, and an empty box starts at 1; a nonzero id replaces
            // that row and keeps its place.
            if (id.getLong(entity) == 0) id.setLong(entity, rows.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1);
            rows.put(id.getLong(entity), entity);
            return id.getLong(entity);
        });
        // True only when a row with that id was there.
        when(box.remove(any(Object.class))).thenAnswer(call -> rows.remove(call.getArgument(0).getClass().getField("id").getLong(call.getArgument(0))) != null);
        doAnswer(call -> {
            for (Object entity : (Collection<Object>) call.getArgument(0)) box.remove(entity);
            return null;
        }).when(box).remove(any(Collection.class));
        when(box.getAll()).thenAnswer(call -> new ArrayList<>(rows.values()));
        return box;
    }
}
