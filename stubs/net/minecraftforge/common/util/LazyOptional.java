// Stand-in of Forge 47's LazyOptional: a capability that is made when first asked for, until invalidated, for building and running this mod without the game.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final Supplier<? extends T> supplier;
    private T resolved;
    private boolean valid = true;

    private LazyOptional(Supplier<? extends T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }

    public static <T> LazyOptional<T> empty() { return EMPTY.cast(); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public boolean isPresent() { return supplier != null && valid; }

    public Optional<T> resolve() {
        if (!isPresent()) return Optional.empty();
        if (resolved == null) resolved = supplier.get();
        return Optional.of(resolved);
    }

    public void invalidate() { if (this != EMPTY) valid = false; }
}
