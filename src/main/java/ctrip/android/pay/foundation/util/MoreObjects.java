/*
 * toStringHelper starts the text with the object's runtime simple class name and '{'. Each add
 * appends name=value, with ", " before every field but the first, and toString closes with '}'. So
 * Foo with id 3 and name null gives Foo{id=3, name=null}.
 */
package ctrip.android.pay.foundation.util;

/**
 * Builds the text of a model's toString: its class name and each named field.
 */
public class MoreObjects {

    public static ToStringHelper toStringHelper(Object self) {
        return new ToStringHelper(self.getClass().getSimpleName());
    }

    public static final class ToStringHelper {
        private final StringBuilder builder;
        private boolean first = true;

        private ToStringHelper(String className) {
            builder = new StringBuilder(className).append('{');
        }

        public ToStringHelper add(String name, Object value) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append(name).append('=').append(value);
            return this;
        }

        @Override
        public String toString() {
            // The brace goes only on the returned copy, so more fields can still be added
            // afterwards.
            return builder.toString() + '}';
        }
    }
}
