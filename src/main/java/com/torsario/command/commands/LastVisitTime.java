/*
 * Tells a player how long ago their current world was last visited, from the timestamp
 * ExtraWorldData keeps for that world; the command is not restricted to operators.
 */
package com.torsario.command.commands;

import com.torsario.api.CoreAPI;
import com.torsario.command.Command;
import com.torsario.data.ExtraWorldData;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayer;

public class LastVisitTime extends Command {
    public LastVisitTime()
    {
        super("lastvisit", "Shows the last recorded time a world was visited.");
    }
    
    @Override
    public void processCommandForPlayer(EntityPlayer player, String[] parameters) {
        Long time = ExtraWorldData.getLastVisit(player.field_70170_p);
        
        // -1 marks a world with no record; otherwise the elapsed time is the current time minus
        // the stored millisecond timestamp, so a visit stored 90,000 ms earlier passes 90000 to
        // getEnglishTimeFromMs.
        if (time != -1L) {
            CoreAPI.sendMessage(player, "This world has a recorded last visit time of "+CoreAPI.getEnglishTimeFromMs(System.currentTimeMillis() - time)+" ago.", false);
        } else {
            CoreAPI.sendMessage(player, "This world has no recorded last visit time.", true);
        }
    }

    @Override
    public void processCommandForCommandBlock(String[] parameters) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public void processCommandForConsole(String[] parameters) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ArrayList<String> validForRoles() {
        return new ArrayList<>();
    }

    @Override
    public boolean isOPOnly() {
        return false;
    }
    
}
