/*
 * Gathers small static helpers: string builders that join values in a fixed order, hash steps,
 * Compose group calls, Koin definition wiring and resource closing. The class has no fields, so
 * each helper works only on its arguments. The Composer helpers open and close groups, so they
 * must be used where the caller's group nesting allows it.
 */
package com.dormerix.app.ui.explore;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.dormerix.app.extension.OrZeroKt;
import com.dormerix.app.ui.shared.HelperKt;

import j1.ComposeUtils;
import androidx.compose.runtime.Composer;
import j1.ValueState;

import kotlin.reflect.model.TypeRef;

import kotlin.KotlinNothingValueException;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.json.JsonElement;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.dsl.OptionDSLKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.dsl.DefinitionBindingKt;
import org.koin.ext.KClassExtKt;

import r2.IdeaLambdaDispatcher;

import s3.CoordinateValue;

import vc.CursorUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ExploreHelpers {
    /**
     * Throws ClassCastException for any non-null argument and returns normally only for null.
     */
    public static void checkNull(Object begin) {
        if (begin != null) {
            throw new ClassCastException();
        }
    }

    public static void appendFullName(TypeRef kClass, StringBuilder sb, char c) {
        sb.append(KClassExtKt.getFullName(kClass));
        sb.append(c);
    }

    /**
     * Adds the hash of the double to h and then multiplies by p, in int arithmetic that wraps on
     * overflow. For d = 0.0, h = 1 and p = 31, the result is (0 + 1) * 31 = 31.
     */
    public static int hashDouble(int h, int p, double d) {
        return (Double.hashCode(d) + h) * p;
    }

    /**
     * Performs the same step as hashDouble, using the int from OrZeroKt.intOrZero in place of the
     * double's hash.
     */
    public static int hashNullableInt(Integer num, int h, int p) {
        return (OrZeroKt.intOrZero(num) + h) * p;
    }

    /**
     * Attaches a protobuf tag annotation carrying the given number to the field, then builds the
     * descriptor.
     */
    public static FieldDescriptor withProtoTag(int buffer, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(buffer).build()).build();
    }

    /**
     * Wraps f in a CoordinateValue state, hands it to the composer's rememberValue, and returns
     * that same instance to the caller.
     */
    public static ValueState rememberFloatValue(float f, Composer left) {
        ValueState memoizedValue = ComposeUtils.stateOf(new CoordinateValue(f));
        left.rememberValue(memoizedValue);
        return memoizedValue;
    }

    /**
     * Joins content, heightMeasuredInPx and c in that order, so ('x', "a", "b") gives "abx".
     */
    public static String concatCharStrings(char c, String content, String heightMeasuredInPx) {
        return new StringBuilder(content).append(heightMeasuredInPx).append(c).toString();
    }

    /**
     * Interleaves the strings and ints as lineSpacing, year, firstVisibleItemIndex, offset, so (1,
     * 2, "a", "b") gives "a1b2".
     */
    public static String concatIntStringInt(int year, int offset, String lineSpacing, String firstVisibleItemIndex) {
        return new StringBuilder(lineSpacing).append(year).append(firstVisibleItemIndex).append(offset).toString();
    }

    public static String concatIntString(int num, String fileName) {
        return new StringBuilder(fileName).append(num).toString();
    }

    /**
     * Opens a group keyed by typeId on composerImpl, reads the string for resource id size through
     * the separate amount composer, then closes that group with exp. The end call closes the group
     * opened here, so the two must stay together.
     */
    public static String captureStringWithFlags(Composer composerImpl, int typeId, int size, Composer amount, boolean exp) {
        composerImpl.startGroup(typeId);
        String stringResource = HelperKt.stringResource(amount, size);
        composerImpl.endGroup(exp);
        return stringResource;
    }

    public static String concatStringLong(String n, long p) {
        return new StringBuilder(n).append(p).toString();
    }

    /**
     * Like the two helpers after it, this mutates the caller's builder and also returns its full
     * text, so the builder keeps growing across calls.
     */
    public static String appendFloatChar(StringBuilder sb, float b, char t) {
        sb.append(b);
        sb.append(t);
        return sb.toString();
    }

    public static String appendIntChar(StringBuilder sb, int f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static String appendLongChar(StringBuilder sb, long p2, char limit) {
        sb.append(p2);
        sb.append(limit);
        return sb.toString();
    }

    public static String appendQualifier(StringBuilder sb, String k, char limit, Qualifier qualifier) {
        sb.append(k);
        sb.append(limit);
        sb.append(qualifier);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String e, String scriptId) {
        sb.append(e);
        sb.append(scriptId);
        return sb.toString();
    }

    public static StringBuilder newBuilderConcat(String instance, String u, String a) {
        return new StringBuilder(instance).append(u).append(a);
    }

    /**
     * Reports str through IdeaLambdaDispatcher and returns the exception without throwing it;
     * throwing is left to the caller.
     */
    public static KotlinNothingValueException throwNothing(String str) {
        IdeaLambdaDispatcher.report(str);
        return new KotlinNothingValueException();
    }

    /**
     * Opens and at once closes a group keyed by keyHash, then returns the exception for the caller
     * to throw.
     */
    public static NoWhenBranchMatchedException throwNoWhenBranch(int keyHash, Composer right, boolean url) {
        right.startGroup(keyHash);
        right.endGroup(url);
        return new NoWhenBranchMatchedException();
    }

    /**
     * Binds moduleU to the Kotlin class of genIndex, then applies options to definition, which can
     * be a different object, and returns the result of that step.
     */
    public static KoinDefinition bindKoinOptions(Class genIndex, KoinDefinition moduleU, KoinDefinition definition, Function1 options) {
        DefinitionBindingKt.bind(moduleU, Reflection.getOrCreateKotlinClass(genIndex));
        return OptionDSLKt.onOptions(definition, options);
    }

    /**
     * Wraps the factory in a new KoinDefinition for the module and applies options to it. A
     * factory returned by indexFactory fits here.
     */
    public static KoinDefinition factoryOptions(org.koin.core.module.Module module, FactoryInstanceFactory definition, Function1 options) {
        return OptionDSLKt.onOptions(new KoinDefinition(module, definition), options);
    }

    public static KoinDefinition singleOptions(org.koin.core.module.Module moduleU, SingleInstanceFactory definition, Function1 options) {
        return OptionDSLKt.onOptions(new KoinDefinition(moduleU, definition), options);
    }

    /**
     * Creates the factory and registers its primary type with the module before returning it.
     */
    public static FactoryInstanceFactory indexFactory(BeanDefinition definition, org.koin.core.module.Module module) {
        FactoryInstanceFactory factory = new FactoryInstanceFactory(definition);
        module.indexPrimaryType(factory);
        return factory;
    }

    /**
     * Does the same as indexFactory, but for a single-instance factory.
     */
    public static SingleInstanceFactory indexSingle(BeanDefinition definition, org.koin.core.module.Module module) {
        SingleInstanceFactory factory = new SingleInstanceFactory(definition);
        module.indexPrimaryType(factory);
        return factory;
    }

    /**
     * Runs CursorUtil.checkValue on the five ints in argument order.
     */
    public static void checkInts(int bufferLimit, int i, int i2, int i3, int i4) {
        CursorUtil.checkValue(bufferLimit);
        CursorUtil.checkValue(i);
        CursorUtil.checkValue(i2);
        CursorUtil.checkValue(i3);
        CursorUtil.checkValue(i4);
    }

    /**
     * Ends three groups in a row with the given flags, innermost first, so the composer needs at
     * least three open groups.
     */
    public static void saveBooleans(Composer remaining, boolean buffer, boolean position, boolean url) {
        remaining.endGroup(buffer);
        remaining.endGroup(position);
        remaining.endGroup(url);
    }

    public static void closeResource(AutoCloseable autoCloseable) throws Exception {
        boolean interrupted;
        // A non-null argument always passes this test and goes straight to close(). A null
        // argument fails every type test below and ends in IllegalArgumentException.
        if (!(autoCloseable instanceof AutoCloseable)) {
            if (autoCloseable instanceof ExecutorService) {
                ExecutorService e = (ExecutorService) autoCloseable;
                // The shared common pool is left running.
                if (e == ForkJoinPool.commonPool()) {
                    return;
                }
                boolean terminated = e.isTerminated();
                boolean interrupted2 = false;
                if (!terminated) {
                    e.shutdown();
                    boolean terminated2 = false;
                    // Waits in one-day steps until the executor reports termination. The first
                    // interrupt triggers shutdownNow, and later interrupts only keep the wait
                    // going.
                    while (!terminated2) {
                        try {
                            terminated2 = e.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e2) {
                            if (!interrupted2) {
                                e.shutdownNow();
                                interrupted = true;
                            } else {
                                interrupted = interrupted2;
                            }
                            interrupted2 = interrupted;
                        }
                    }
                    // The interrupt flag, cleared by the caught exception during the wait, is set
                    // again on the thread before returning.
                    if (interrupted2) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                    return;
                }
                return;
            } else if (autoCloseable instanceof TypedArray) {
                ((TypedArray) autoCloseable).recycle();
                return;
            } else {
                if (!(autoCloseable instanceof MediaMetadataRetriever)) {
                    if (!(autoCloseable instanceof MediaDrm)) {
                        throw new IllegalArgumentException();
                    }
                    ((MediaDrm) autoCloseable).release();
                    return;
                }
                ((MediaMetadataRetriever) autoCloseable).release();
                return;
            }
        }
        autoCloseable.close();
    }

    /**
     * Appends the simple name of kClass, then a, then the simple name of the runtime class of a2,
     * then kClass2.
     */
    public static void appendTypeNames(Class kClass, StringBuilder b, String a, JsonElement a2, String kClass2) {
        b.append(Reflection.getOrCreateKotlinClass(kClass).getSimpleName());
        b.append(a);
        b.append(Reflection.getOrCreateKotlinClass(a2.getClass()).getSimpleName());
        b.append(kClass2);
    }
}
