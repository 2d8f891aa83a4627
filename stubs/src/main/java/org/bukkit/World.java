// Stand-in for the Bukkit API, not the real server: a world keeps its blocks by x, y, z (air where
// nothing was set) and the entities put into it, so the host can see what dropped or was shot.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z));
    }

    public Item dropItemNaturally(Location location, ItemStack item) {
        return add(new Item(location, item.clone()));
    }

    public Arrow spawnArrow(Location location) {
        return add(new Arrow(location));
    }

    private <T extends Entity> T add(T entity) {
        entities.add(entity);
        return entity;
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }
}
