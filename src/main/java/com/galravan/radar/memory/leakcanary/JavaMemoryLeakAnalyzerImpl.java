package com.galravan.radar.memory.leakcanary;

import com.galravan.radar.memory.leak.IJavaMemoryLeakAnalyzer;
import com.galravan.radar.memory.leak.KeyedWeakReference;
import com.galravan.radar.memory.leak.LeakAnalyzeResult;
import com.squareup.haha.perflib.ArrayInstance;
import com.squareup.haha.perflib.ClassInstance;
import com.squareup.haha.perflib.ClassObj;
import com.squareup.haha.perflib.Field;
import com.squareup.haha.perflib.HprofParser;
import com.squareup.haha.perflib.Instance;
import com.squareup.haha.perflib.RootObj;
import com.squareup.haha.perflib.Snapshot;
import com.squareup.haha.perflib.Type;
import com.squareup.haha.perflib.io.MemoryMappedFileBuffer;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds, in an HPROF heap dump, the objects that radar's KeyedWeakReferences with the given keys
 * still point to, and for each the shortest chain of strong references from a GC root to it. The
 * dump is parsed with haha's perflib; one breadth-first walk from the GC roots serves all keys.
 * Weak, soft and phantom references do not keep their referent, so the walk never follows the
 * referent field of a java.lang.ref.Reference.
 */
public class JavaMemoryLeakAnalyzerImpl implements IJavaMemoryLeakAnalyzer {

    private static final String REFERENCE_CLASS = "java.lang.ref.Reference";
    private static final String THREAD_CLASS = "java.lang.Thread";
    private static final String STRING_CLASS = "java.lang.String";

    /** One reached instance: how it was reached and from which instance (null for a GC root). */
    private static final class Node {
        final Instance instance;
        final Node parent;
        final LeakReference reference;

        Node(Instance instance, Node parent, LeakReference reference) {
            this.instance = instance;
            this.parent = parent;
            this.reference = reference;
        }
    }

    @Override
    public LeakAnalyzeResult[] analyzeLeak(File heapDumpFile, String... referenceKeys) {
        long start = System.currentTimeMillis();
        if (referenceKeys == null || referenceKeys.length == 0) {
            return new LeakAnalyzeResult[0];
        }
        LeakAnalyzeResult[] results = new LeakAnalyzeResult[referenceKeys.length];
        MemoryMappedFileBuffer buffer = null;
        try {
            if (heapDumpFile == null || !heapDumpFile.isFile()) {
                throw new IllegalArgumentException("heap dump file not found: " + heapDumpFile);
            }
            buffer = new MemoryMappedFileBuffer(heapDumpFile);
            Snapshot snapshot = new HprofParser(buffer).parse();

            Map<String, Instance> referents = findReferents(snapshot);
            Map<Long, Node> reached = walkFromRoots(snapshot, referents);

            for (int i = 0; i < referenceKeys.length; i++) {
                String key = referenceKeys[i];
                Instance referent = referents.get(key);
                long duration = System.currentTimeMillis() - start;
                if (referent == null) {
                    // Collected (or never watched): nothing leaks under this key.
                    results[i] = new LeakAnalyzeResult(false, "", null, null, duration, false, key);
                    continue;
                }
                String className = classNameOf(referent);
                Node node = reached.get(referent.getId());
                if (node == null) {
                    // Only weakly reachable: the next GC frees it.
                    results[i] = new LeakAnalyzeResult(false, className, null, null, duration, false, key);
                } else {
                    results[i] = new LeakAnalyzeResult(true, className, buildLeakTrace(node), null,
                            duration, false, key);
                }
            }
        } catch (Throwable t) {
            long duration = System.currentTimeMillis() - start;
            String failure = stackTraceOf(t);
            for (int i = 0; i < referenceKeys.length; i++) {
                if (results[i] == null) {
                    results[i] = new LeakAnalyzeResult(false, "", null, failure, duration, false, referenceKeys[i]);
                }
            }
        } finally {
            if (buffer != null) {
                try {
                    buffer.dispose();
                } catch (Throwable ignored) {
                    // Unmapping is best effort; the mapping goes with the buffer once it is collected.
                }
            }
        }
        return results;
    }

    /** Key of each KeyedWeakReference in the dump to the object it still points to. */
    private Map<String, Instance> findReferents(Snapshot snapshot) {
        Map<String, Instance> referents = new HashMap<>();
        String refClassName = KeyedWeakReference.class.getName();
        // One class of that name per class loader that loaded it; HotSpot dumps name classes with '/' separators.
        List<Instance> refs = new ArrayList<>();
        for (String name : new String[]{refClassName, refClassName.replace('.', '/')}) {
            for (ClassObj refClass : snapshot.findClasses(name)) {
                refs.addAll(refClass.getInstancesList());
            }
        }
        for (Instance instance : refs) {
            if (!(instance instanceof ClassInstance)) {
                continue;
            }
            List<ClassInstance.FieldValue> values = ((ClassInstance) instance).getValues();
            String key = asString(fieldValue(values, "key"));
            Object referent = fieldValue(values, "referent");
            if (key != null && referent instanceof Instance) {
                referents.put(key, (Instance) referent);
            }
        }
        return referents;
    }

    /**
     * Breadth-first walk over strong references from the GC roots, so the first path that reaches
     * an instance is a shortest one. Stops once every target has been reached.
     */
    private Map<Long, Node> walkFromRoots(Snapshot snapshot, Map<String, Instance> targets) {
        Map<Long, Node> reached = new HashMap<>();
        if (targets.isEmpty()) {
            return reached;
        }
        Set<Long> targetIds = new HashSet<>();
        for (Instance target : targets.values()) {
            targetIds.add(target.getId());
        }
        int remaining = targetIds.size();

        ArrayDeque<Node> queue = new ArrayDeque<>();
        for (RootObj root : snapshot.getGCRoots()) {
            Instance child = root.getReferredInstance();
            if (child == null) {
                continue;
            }
            switch (root.getRootType()) {
                case JAVA_LOCAL:
                    enqueue(queue, reached, new Node(child, null,
                            new LeakReference(LeakTraceElement.Type.LOCAL, null, null)));
                    break;
                case INTERNED_STRING:
                case DEBUGGER:
                case INVALID_TYPE:
                case UNREACHABLE:
                case UNKNOWN:
                case FINALIZING:
                    // These do not keep an object from being collected for good.
                    break;
                default:
                    enqueue(queue, reached, new Node(child, null, null));
                    break;
            }
        }

        while (!queue.isEmpty() && remaining > 0) {
            Node node = queue.poll();
            Instance instance = node.instance;
            if (targetIds.contains(instance.getId())) {
                remaining--;
                // A leaking object is reported at its first reach; its own references don't matter.
                continue;
            }
            if (instance instanceof ClassObj) {
                for (Map.Entry<Field, Object> entry : ((ClassObj) instance).getStaticFieldValues().entrySet()) {
                    Object value = entry.getValue();
                    if (!(value instanceof Instance)) {
                        continue;
                    }
                    String name = entry.getKey().getName();
                    if ("$staticOverhead".equals(name)) {
                        continue;
                    }
                    enqueue(queue, reached, new Node((Instance) value, node,
                            new LeakReference(LeakTraceElement.Type.STATIC_FIELD, name, describe((Instance) value))));
                }
            } else if (instance instanceof ClassInstance) {
                boolean isReference = isInstanceOf(instance.getClassObj(), REFERENCE_CLASS);
                for (ClassInstance.FieldValue fieldValue : ((ClassInstance) instance).getValues()) {
                    Object value = fieldValue.getValue();
                    if (fieldValue.getField().getType() != Type.OBJECT || !(value instanceof Instance)) {
                        continue;
                    }
                    String name = fieldValue.getField().getName();
                    if (isReference && "referent".equals(name)) {
                        continue;
                    }
                    enqueue(queue, reached, new Node((Instance) value, node,
                            new LeakReference(LeakTraceElement.Type.INSTANCE_FIELD, name, describe((Instance) value))));
                }
            } else if (instance instanceof ArrayInstance) {
                ArrayInstance array = (ArrayInstance) instance;
                if (array.getArrayType() != Type.OBJECT) {
                    continue;
                }
                Object[] values = array.getValues();
                for (int i = 0; i < values.length; i++) {
                    if (values[i] instanceof Instance) {
                        enqueue(queue, reached, new Node((Instance) values[i], node,
                                new LeakReference(LeakTraceElement.Type.ARRAY_ENTRY, Integer.toString(i), describe((Instance) values[i]))));
                    }
                }
            }
        }
        return reached;
    }

    private void enqueue(ArrayDeque<Node> queue, Map<Long, Node> reached, Node node) {
        Instance instance = node.instance;
        if (reached.containsKey(instance.getId())) {
            return;
        }
        reached.put(instance.getId(), node);
        // Strings and primitive arrays hold no references; they are recorded but not walked.
        if (instance instanceof ArrayInstance && ((ArrayInstance) instance).getArrayType() != Type.OBJECT) {
            return;
        }
        if (instance instanceof ClassInstance && STRING_CLASS.equals(classNameOf(instance))) {
            return;
        }
        queue.add(node);
    }

    /** The path from the root to the leaking object, root first; the last element has no reference. */
    private LeakTrace buildLeakTrace(Node leaking) {
        List<LeakTraceElement> elements = new ArrayList<>();
        elements.add(element(leaking.instance, null));
        for (Node node = leaking; node != null; node = node.parent) {
            if (node.parent != null) {
                elements.add(element(node.parent.instance, node.reference));
            } else if (node.reference != null) {
                // A local variable root: held by a thread's stack.
                elements.add(new LeakTraceElement(node.reference, LeakTraceElement.Holder.THREAD, THREAD_CLASS, null));
            }
        }
        Collections.reverse(elements);
        return new LeakTrace(elements);
    }

    private LeakTraceElement element(Instance holder, LeakReference reference) {
        if (holder instanceof ClassObj) {
            return new LeakTraceElement(reference, LeakTraceElement.Holder.CLASS, classNameOf(holder), null);
        }
        if (holder instanceof ArrayInstance) {
            return new LeakTraceElement(reference, LeakTraceElement.Holder.ARRAY, classNameOf(holder), null);
        }
        ClassObj classObj = holder.getClassObj();
        if (isInstanceOf(classObj, THREAD_CLASS) && holder instanceof ClassInstance) {
            String threadName = asString(fieldValue(((ClassInstance) holder).getValues(), "name"));
            return new LeakTraceElement(reference, LeakTraceElement.Holder.THREAD, classNameOf(holder),
                    threadName == null ? null : "(named '" + threadName + "')");
        }
        return new LeakTraceElement(reference, LeakTraceElement.Holder.OBJECT, classNameOf(holder), null);
    }

    private static String classNameOf(Instance instance) {
        if (instance instanceof ClassObj) {
            return nameOf((ClassObj) instance);
        }
        ClassObj classObj = instance.getClassObj();
        return classObj == null ? "" : nameOf(classObj);
    }

    /** The value shown for a reference: the instance's class and id. */
    private static String describe(Instance instance) {
        try {
            return instance.toString();
        } catch (RuntimeException e) {
            // perflib cannot print an array whose class the dump does not name.
            return classNameOf(instance) + "@" + instance.getId();
        }
    }

    private static String nameOf(ClassObj classObj) {
        return classObj.getClassName().replace('/', '.');
    }

    private static boolean isInstanceOf(ClassObj classObj, String className) {
        for (ClassObj c = classObj; c != null; c = c.getSuperClassObj()) {
            if (className.equals(nameOf(c))) {
                return true;
            }
        }
        return false;
    }

    private static Object fieldValue(List<ClassInstance.FieldValue> values, String name) {
        for (ClassInstance.FieldValue value : values) {
            if (name.equals(value.getField().getName())) {
                return value.getValue();
            }
        }
        return null;
    }

    /** Text of a java.lang.String in the dump: char[] (with offset) or, from API 26, byte[]. */
    private static String asString(Object stringInstance) {
        if (!(stringInstance instanceof ClassInstance)) {
            return null;
        }
        List<ClassInstance.FieldValue> values = ((ClassInstance) stringInstance).getValues();
        Object countValue = fieldValue(values, "count");
        Object value = fieldValue(values, "value");
        if (!(value instanceof ArrayInstance)) {
            return countValue instanceof Integer && (Integer) countValue == 0 ? "" : null;
        }
        ArrayInstance array = (ArrayInstance) value;
        if (array.getArrayType() == Type.CHAR) {
            int offset = fieldValue(values, "offset") instanceof Integer ? (Integer) fieldValue(values, "offset") : 0;
            int count = countValue instanceof Integer ? (Integer) countValue : array.getValues().length - offset;
            return new String(array.asCharArray(offset, count));
        }
        if (array.getArrayType() == Type.BYTE) {
            Object[] bytes = array.getValues();
            byte[] raw = new byte[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                raw[i] = (Byte) bytes[i];
            }
            return new String(raw, Charset.forName("UTF-8"));
        }
        return null;
    }

    private static String stackTraceOf(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
