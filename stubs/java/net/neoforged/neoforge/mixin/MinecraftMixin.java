// Stand-in for NeoForge.
package net.neoforged.neoforge.mixin;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
abstract class MinecraftMixin {
    @Inject(method = "tick", at = @At("RETURN"))
    private void neoforge$postTick(CallbackInfo callbackInfo) {
        // Posts only the post-tick event, while NeoForge also fires ClientTickEvent.Pre at the
        // start of each tick.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
