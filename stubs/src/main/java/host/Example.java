// Stand-in host's example, not the real server: loads the plugin jar through its plugin.yml, puts a
// piston head and a player holding coal in a world, and delivers one right-click on the piston head.
package host;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Example {
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.loadPlugin(new File(args[0]));
        World world = new World();
        Block pistonHead = world.getBlockAt(0, 64, 0);
        pistonHead.setType(Material.PISTON_HEAD);
        Player player = new Player(new Location(world, 1, 64, 0));
        ItemStack coal = new ItemStack(Material.COAL);
        coal.setAmount(5);
        player.getInventory().setItem(0, coal);
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, pistonHead));
        System.out.println("Block above the piston head: " + world.getBlockAt(0, 65, 0).getType());
        System.out.println("Coal held: " + player.getInventory().getItem(0).getAmount() + " of 5");
    }
}
