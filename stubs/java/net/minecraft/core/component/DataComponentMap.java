// Stand-in for Minecraft.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;

public record DataComponentMap(Map<DataComponentType<?>, Object> values) {
    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) values.get(type);
    }

    public static final class Builder {
        private final Map<DataComponentType<?>, Object> values = new HashMap<>();

        public Builder addAll(DataComponentMap map) {
            values.putAll(map.values);
            return this;
        }

        /**
         * A null value here makes build throw, where Minecraft's builder removes the type instead.
         */
        public <T> Builder set(DataComponentType<T> type, T value) {
            values.put(type, value);
            return this;
        }

        public DataComponentMap build() {
            return new DataComponentMap(Map.copyOf(values));
        }
    }
}
