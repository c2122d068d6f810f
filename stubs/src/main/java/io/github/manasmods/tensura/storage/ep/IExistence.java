// Stand-in for Tensura's existence storage: an entity's EP and its magicule and aura pools.
package io.github.manasmods.tensura.storage.ep;

public interface IExistence {

    double getEP();
    void setEP(double ep);
    double getMagicule();
    void setMagicule(double magicule);
    double getAura();
    void setAura(double aura);
    /** Marks the storage as changed, to be saved and sent to clients. */
    void markDirty();
}
