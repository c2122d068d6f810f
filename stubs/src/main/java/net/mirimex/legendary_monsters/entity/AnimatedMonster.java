// Stand-in for Legendary Monsters' animated monster kinds, which decide an entity's tier.
package net.mirimex.legendary_monsters.entity;

public class AnimatedMonster {
    public static class OriginClasses {
        public interface IAnimatedBoss {}
        public interface IAnimatedMiniBoss {}
        public interface IAnimatedMonster {}
        public interface IAnimatedPathfinderMob {}
    }
}
