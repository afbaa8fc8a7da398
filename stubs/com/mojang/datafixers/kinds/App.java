// Stand-in for Mojang's DataFixerUpper App.
package com.mojang.datafixers.kinds;

public interface App<F, A> {}
