// Stand-in for DataFixerUpper's Either (com.mojang.datafixers.util.Either), written from this mod's calls.
package com.mojang.datafixers.util;

import java.util.Objects;
import java.util.Optional;

/** Holds either a left value or a right value, never both. */
public abstract class Either<L, R> {
    private Either() {}

    public abstract Optional<L> left();

    public abstract Optional<R> right();

    /**
     * Only left values can be built in this stub; DataFixerUpper's Either also has a right factory
     * and a Right case.
     */
    public static <L, R> Either<L, R> left(L value) {
        return new Left<>(value);
    }

    private static final class Left<L, R> extends Either<L, R> {
        private final L value;

        Left(L value) {
            this.value = value;
        }

        @Override
        public Optional<L> left() {
            return Optional.of(value);
        }

        @Override
        public Optional<R> right() {
            return Optional.empty();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Left<?, ?> l && Objects.equals(value, l.value);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(value);
        }

        @Override
        public String toString() {
            return "Left[" + value + "]";
        }
    }
}
