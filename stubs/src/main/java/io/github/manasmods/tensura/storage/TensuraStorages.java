// Stand-in for Tensura's storages: one existence storage per entity.
package io.github.manasmods.tensura.storage;

import io.github.manasmods.tensura.storage.ep.IExistence;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

public class TensuraStorages {

    private static final Map<LivingEntity, IExistence> EXISTENCES = new WeakHashMap<>();

    public static synchronized IExistence getExistenceFrom(LivingEntity entity) {
        return EXISTENCES.computeIfAbsent(entity, e -> new Existence());
    }

    private static class Existence implements IExistence {
        private double ep;
        private double magicule;
        private double aura;

        @Override public double getEP() { return ep; }
        @Override public void setEP(double ep) { this.ep = ep; }
        @Override public double getMagicule() { return magicule; }
        @Override public void setMagicule(double magicule) { this.magicule = magicule; }
        @Override public double getAura() { return aura; }
        @Override public void setAura(double aura) { this.aura = aura; }
        /** Nothing here is saved or sent to clients. */
        @Override public void markDirty() {}
    }
}
