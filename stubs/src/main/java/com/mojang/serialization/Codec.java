// Stand-in for DataFixerUpper's Codec (com.mojang.serialization.Codec), written from this mod's calls.
package com.mojang.serialization;

import java.util.function.Supplier;

/** Turns values of type A into data and back; here only the unit codec, which always yields one value. */
public interface Codec<A> {
    /** A codec that writes nothing and reads back the supplied value. */
    static <A> Codec<A> unit(Supplier<A> value) {
        return new Unit<>(value);
    }

    final class Unit<A> implements Codec<A> {

        /**
         * Ignores the supplier; the real unit codec decodes to its value.
         */
        private Unit(Supplier<A> value) {
        }

        @Override
        public String toString() {
            return "UnitCodec";
        }
    }
}
