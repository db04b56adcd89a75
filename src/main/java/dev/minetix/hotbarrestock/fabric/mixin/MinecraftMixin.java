/*
 * Injects before each return of Minecraft.tick and passes the game to RestockTracker.tick. The
 * cast through Object is needed because the mixin class is not declared a Minecraft subtype,
 * though at run time this is the game.
 */
package dev.minetix.hotbarrestock.fabric.mixin;

import dev.minetix.hotbarrestock.RestockTracker;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Ticks the tracker after each client tick, where NeoForge fires ClientTickEvent.Post. */
@Mixin(Minecraft.class)
abstract class MinecraftMixin {
    @Inject(method = "tick", at = @At("RETURN"))
    private void hotbarrestock$afterTick(CallbackInfo callbackInfo) {
        RestockTracker.tick((Minecraft) (Object) this);
    }
}
