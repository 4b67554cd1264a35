/*
 * Creates a presenter from the type arguments a subclass gives its generic superclass.
 */
package com.unicom.wotvvertical.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按子类声明的泛型参数创建Presenter
 */
class MvpPresenters {

    @SuppressWarnings("unchecked")
    static <P> P create(Class<?> cls, int index) {
        // Walks from the concrete class up its superclasses. Example: for ColumnDetailsActivity,
        // the generic superclass is MVPBaseActivity<ColumnDetailsView, ColumnDetailsPresenter>, so
        // index 1 yields ColumnDetailsPresenter.
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
                // A type variable or a parameterized argument is not a Class, so the walk goes on
                // to the next superclass.
                if (arg instanceof Class) {
                    try {
                        // Requires a reachable no-argument constructor; any failure is rethrown
                        // unchecked, with the type in the message.
                        return (P) ((Class<?>) arg).newInstance();
                    } catch (Exception e) {
                        throw new RuntimeException("cannot create presenter " + arg, e);
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        // Null when no superclass names a concrete class at that index.
        return null;
    }
}
