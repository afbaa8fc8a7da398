// Stand-in for Mojang's DataFixerUpper App: a bare marker type, "F applied to A".
package com.mojang.datafixers.kinds;

public interface App<F, A> {
}
