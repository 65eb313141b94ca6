// Stand-in of Mojang's DataFixerUpper's Type: a data fixer type, for building and running this mod without the game.
package com.mojang.datafixers.types;

public interface Type<A> {
}
