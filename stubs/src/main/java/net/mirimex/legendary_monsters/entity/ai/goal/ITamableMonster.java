// Stand-in for Legendary Monsters' tamable monster kind.
package net.mirimex.legendary_monsters.entity.ai.goal;

public interface ITamableMonster {
    interface IAnimatedTamableMob {}
}
