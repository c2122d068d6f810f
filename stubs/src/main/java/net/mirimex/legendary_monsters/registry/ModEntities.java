// Stand-in for Legendary Monsters' entities, one of each tier; the miniboss and pet are not curated.
package net.mirimex.legendary_monsters.registry;

import java.util.function.BiFunction;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.mirimex.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedBoss;
import net.mirimex.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedMiniBoss;
import net.mirimex.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedMonster;
import net.mirimex.legendary_monsters.entity.ai.goal.ITamableMonster.IAnimatedTamableMob;

public class ModEntities {

    public static final EntityType<TheObliteratorEntity> THE_OBLITERATOR = register("the_obliterator", TheObliteratorEntity::new);
    public static final EntityType<GraveWardenEntity> GRAVE_WARDEN = register("grave_warden", GraveWardenEntity::new);
    public static final EntityType<SpikebugEntity> SPIKEBUG = register("spikebug", SpikebugEntity::new);
    public static final EntityType<TamedDrakeEntity> TAMED_DRAKE = register("tamed_drake", TamedDrakeEntity::new);

    /** The first use of this class registers the types. */
    public static void register() {
    }

    private static <T extends Mob> EntityType<T> register(String id, BiFunction<EntityType<T>, Level, T> factory) {
        // Types enter the registry as this class loads, not during mod loading's registry events
        // as in Minecraft.
        return BuiltInRegistries.ENTITY_TYPE.register(new ResourceLocation("legendary_monsters", id), new EntityType<>(factory));
    }

    /**
     * These entity classes add no goals or behaviour of their own, unlike Legendary Monsters' real
     * mobs. Only the tier interfaces they implement carry over.
     */
    public static class TheObliteratorEntity extends Mob implements IAnimatedBoss {
        public TheObliteratorEntity(EntityType<?> type, Level level) { super(type, level); }
    }

    public static class GraveWardenEntity extends Mob implements IAnimatedMiniBoss {
        public GraveWardenEntity(EntityType<?> type, Level level) { super(type, level); }
    }

    public static class SpikebugEntity extends Mob implements IAnimatedMonster {
        public SpikebugEntity(EntityType<?> type, Level level) { super(type, level); }
    }

    public static class TamedDrakeEntity extends Mob implements IAnimatedMonster, IAnimatedTamableMob {
        public TamedDrakeEntity(EntityType<?> type, Level level) { super(type, level); }
    }
}
