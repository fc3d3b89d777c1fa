/*
 * Lets a console caller, typically an NPC script, dial a stargate on behalf of a named online
 * player through a Custom NPCs dialler standing within 10 blocks of that player.
 * processCommandForConsole resolves the player, the dialler, the player's dimension and the
 * nearest gate. It then routes the address argument either to a keyword handler or straight to
 * dialGate. Each keyword handler (last dial, redial, random picks, disconnect) ends in a dialGate
 * call or a disconnect on that same source gate. dialGate applies the Midway quarantine and two
 * intergalactic cooldowns, then connects and writes to PlayerData the dial history and cooldown
 * timestamps that later calls read back.
 */
package com.torsario.command.commands;

import com.torsario.api.CoreAPI;
import com.torsario.api.CustomNPCsAPI;
import com.torsario.command.Command;
import com.torsario.constants.ConsoleMessageType;
import com.torsario.data.PerWorldData;
import com.torsario.data.PlayerData;

import gcewing.sg.tileentity.SGBaseTE;
import gcewing.sg.util.SGAddressing;
import gcewing.sg.util.SGState;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mod.gcewing.sg.util.StargateMCMap;

import net.minecraft.entity.player.EntityPlayer;

import noppes.npcs.entity.EntityCustomNpc;

import zmaster587.advancedRocketry.dimension.DimensionManager;
import zmaster587.advancedRocketry.dimension.DimensionProperties;
import zmaster587.advancedRocketry.tile.station.TileWarpShipMonitor;

public class DialStargate extends Command {

    public DialStargate() {
        super("sgdial", "Dials a stargate on behalf of a player (usable by NPCs)");
    }
    
    @Override
    public void processCommandForPlayer(EntityPlayer player, String[] parameters) {
        // Players are refused outright; dialling only happens through the console path.
        CoreAPI.sendMessage(player, "This command is only usable by Console/NPCs.", true);
    }

    @Override
    public void processCommandForCommandBlock(String[] parameters) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Expects the destination address or keyword in parameters[1] and the player name in
     * parameters[2]. Failures before a dialler is known go only to the console log, while later
     * failures are told to the player and, through the NPC, to those nearby.
     */
    @Override
    public void processCommandForConsole(String[] parameters) {
        String destinationAddress = parameters[1];
        String playerName = parameters[2];
                
        if (destinationAddress == null || playerName == null) {
            CoreAPI.sendConsoleEntry("SGDial failed to execute at all, due to lack of arguments!", ConsoleMessageType.INFO);
            return;
        }
        
        // A null result means no player by that name could be found, so nothing is dialled.
        EntityPlayer player = CoreAPI.getForgePlayer(playerName);
        
        if (player == null){
            CoreAPI.sendConsoleEntry("SGDial failed to locate player while dialling to: "+
                                    destinationAddress+" on behalf of : "+playerName, ConsoleMessageType.WARNING);
            return;
        }
        
        // Scans NPCs within 10 blocks of the player, not of the gate; when several are diallers
        // the loop keeps the last one in the list.
        List<EntityCustomNpc> nearbyNpcs = CustomNPCsAPI.getNpcsNear(player.field_70170_p, player.func_180425_c(), 10);
        EntityCustomNpc sgDialler = null;
        for (EntityCustomNpc npc : nearbyNpcs) {
            if (CustomNPCsAPI.isStargateDialler(npc)) {
                sgDialler = npc;
            }
        }
        if (sgDialler == null) {
            CoreAPI.sendConsoleEntry("SGDial failed to locate dialler for dial to: "+
                                    destinationAddress+" on behalf of : "+playerName, ConsoleMessageType.WARNING);
            return;
        }
        
        // Requires the player's position to resolve to a dimension's properties; the value is not
        // used further here, because dialGate and handleRandom resolve their own from the source
        // gate's position.
        DimensionProperties props = DimensionManager.getEffectiveDimId(player.field_70170_p, player.func_180425_c());
        if (props == null) {
            if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Okay, I cant dial for some reason...");}
            CoreAPI.sendMessage(player, "This is an error: This dialler NPC is not on a planet or in orbit of one, when it should be!", true);
            return;
        }
        
        SGBaseTE source = null;
        try {
            // The source is the gate nearest the player; a thrown lookup and a null result are
            // reported with identical messages.
            source = StargateMCMap.getNearest(player.field_70170_p, player.func_180425_c());
        } catch (Exception e) {
            if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Okay, I cant dial seem to connect to a nearby stargate...");}
            CoreAPI.sendMessage(player, "This is an error: This dialler NPC cannot find a stargate. Report this to admins!", true);
            return;
        }
        if (source == null) {
            if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Okay, I cant dial seem to connect to a nearby stargate...");}
            CoreAPI.sendMessage(player, "This is an error: This dialler NPC cannot find a stargate. Report this to admins!", true);
            return;
        }
        
        // Keywords match exactly and case-sensitively; any other string, including a misspelt
        // keyword, goes to dialGate as a literal address. All three random presets allow only
        // ideal atmosphere and okay temperature and reject black holes. randomuninhabited rejects
        // controlled worlds and those not flagged uninhabited that have a race recorded,
        // randominhabited rejects uninhabited and controlled worlds, and randomcontrolled rejects
        // uninhabited ones but admits controlled ones.
        switch (destinationAddress) {
            case "lastdial":
                handleLastDialFor(sgDialler, player, source);
                break;
            case "redial":
                handleRedialFor(sgDialler, player, source);
                break;
            case "randomuninhabited":
                handleRandom(sgDialler, player, source, false, true, false, false, true, false, true, false, false, false, true);
                break;
            case "randominhabited":
                handleRandom(sgDialler, player, source, false, true, false, false, true, false, false, true, false, true, true);
                break;
            case "randomcontrolled":
                handleRandom(sgDialler, player, source, false, true, false, false, true, false, false, true, true, false, true);
                break;
            case "disconnect":
                handleDisconnect(player, source, sgDialler);
                break;
            default:
                dialGate(source, destinationAddress, player, sgDialler);
                break;
        }        
    }

    @Override
    public ArrayList<String> validForRoles() {
        return new ArrayList<>();
    }

    @Override
    public boolean isOPOnly() {
        return true;
    }

    /**
     * The checks run in a fixed order. An idle or already disconnecting gate, an incoming wormhole
     * and a gate without a recorded dialler are all refused before the identity comparison below,
     * which needs lastPlayer to be non-null.
     */
    private void handleDisconnect(EntityPlayer player, SGBaseTE source, EntityCustomNpc sgDialler) {
        if (source.state == SGState.Idle) {
            if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "I cant disconnect an idle stargate "+player.func_70005_c_()+"...");}
            CoreAPI.sendMessage(player, "The stargate is not active, so you cant disconnect it!", true);
            return;
            
        } else if (source.state == SGState.Disconnecting) {
            if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "The stargate is already disconnecting "+player.func_70005_c_()+"...");}
            CoreAPI.sendMessage(player, "You cant ask a disconnecting stargate to be disconnected!", true);
            return;
            
        } else if (!source.isInitiator) {
            if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "I cant disconnect an incoming wormhole, "+player.func_70005_c_()+"...");}
            CoreAPI.sendMessage(player, "You are only permitted to use npcs to disconnect wormholes if you have dialled them using the npc!", true);
            return;      
            
        } else if (source.lastPlayer == null) {
            if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "I cant disconnect a stargate if I dont know who dialled it, "+player.func_70005_c_()+"...");}
            CoreAPI.sendMessage(player, "lastPlayer is not set on the stargate you are trying to disconnect. Report this to admins!", true);
            return;
        }
        
        // Only the player whose UUID was stored as lastPlayer may close the wormhole; if that UUID
        // does not resolve to a player through getForgePlayer, the request is refused and the raw
        // UUID is shown to the requester.
        if (!source.lastPlayer.equals(player.func_110124_au())) {
            EntityPlayer lastPlayerDialled = CoreAPI.getForgePlayer(source.lastPlayer);
            if (lastPlayerDialled != null) {
                if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "The outbound wormhole was dialled for : "+lastPlayerDialled.func_70005_c_()+", so I will only accept their request to disconnect...");}
                CoreAPI.sendMessage(player, "The NPC rejected your request to disconnect the connection as you didnt ask them to dial out.", true);
                return;
            } else {
                if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Something is wrong, "+player.func_70005_c_()+"... I cant identify the person who asked me to dial out!");}
                CoreAPI.sendMessage(player, "The UUID of the player who requested the dial is : "+source.lastPlayer+", but the NPC cannot identify  them. Please report this to admins!", true);
                return;
            }            
        }
        
        // A connected gate and one still dialling are both closed with disconnect(); only the
        // NPC's wording differs.
        if (source.state == SGState.Connected) {
            if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Very well, "+player.func_70005_c_()+"... I'll kill the connection.");}
            source.disconnect();
            return;
        }
        
        if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Very well, "+player.func_70005_c_()+"... aborting dialling sequence...");}
        source.disconnect();
    }

    /**
     * The source gate's own dimension (props) is the reference point for both distance bands. If
     * the address does not resolve to a gate, or that gate's dimension does not resolve, every
     * quarantine and cooldown check is skipped and the connect call below alone decides the
     * outcome.
     */
    private void dialGate(SGBaseTE source, String address, EntityPlayer player, EntityCustomNpc sgDialler) {
        DimensionProperties props = DimensionManager.getEffectiveDimId(source.getSoundWorld(), source.func_174877_v());
        SGBaseTE te = null;
        try {
            te = SGAddressing.findAddressedStargate(address, source.getSoundWorld());
        } catch (Exception e) {}
        if (te != null) {
            DimensionProperties destination = DimensionManager.getEffectiveDimId(te.getSoundWorld(), te.func_174877_v());
            if (destination != null) {
                // dimension -9000 is Midway, which has a quarantine after arriving
                if (player.field_70170_p.field_73011_w.getDimension() == -9000) {
                    Long lastDimTransfer = PlayerData.getLastDimensionTransferTime(player.func_110124_au());
                    // The Midway wait is 20 * 60 * 1000 = 1,200,000 ms, that is 20 real minutes
                    // after the player's last recorded dimension transfer.
                    Long timeCanDial = lastDimTransfer + 20 * 60 * 1000;
                    // This is positive only while the wait is still running, e.g. a transfer 5
                    // minutes ago leaves 900,000 ms.
                    Long msUntilDial = (System.currentTimeMillis() - timeCanDial) * -1;
                    // Dialling back to the dimension the player last came from is exempt from the
                    // wait.
                    if (msUntilDial > 0 //if we can dial this soon
                            && te.getSoundWorld().field_73011_w.getDimension() != PlayerData.getLastDimension(player.func_110124_au())) { // and we aren't dialling back to where we just have been
                        if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Sorry, "+player.func_70005_c_()+", we have a 24 minecraft-hour quarrantine on Midway, you'll be able to dial out to your destination soon...");}
                        CoreAPI.sendMessage(player, "You may dial out from Midway to your destination in "+CoreAPI.getEnglishTimeFromMs(msUntilDial)+".", true);
                        return;
                    }
                }
                // Star distances strictly between 10000 and 25000 form the short-range band with a
                // 7-day cooldown; 25000 and above form the long-range band checked next, with 28
                // days. So exactly 25000 counts as long range and 10000 or less has no cooldown at
                // all. For example, a short-range dial made 3 days ago leaves 4 days, 345,600,000
                // ms, to wait.
                if ((TileWarpShipMonitor.distanceBetweenStars(props.getStar(), destination.getStar()) > 10000) 
                        && (TileWarpShipMonitor.distanceBetweenStars(props.getStar(), destination.getStar()) < 25000)) {
                    Long lastSRDialTime = PlayerData.getLastNpcShortRangeIntergalacticDialTime(player.func_110124_au());
                    // A player with no recorded short-range dial is never blocked here.
                    if (lastSRDialTime != null) {
                        //if lastSRDialTime exists
                        Long timeCanDial = lastSRDialTime + 7 * 24 * 60 * 60 * 1000;
                        Long msUntilSRDial = (System.currentTimeMillis() - timeCanDial) * -1;
                        if (msUntilSRDial > 0) {
                            //if we can dial this soon, but not yet, stop everything and inform player
                            if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Sorry, "+player.func_70005_c_()+", you're only allowed to dial out to a local group galaxy so soon... try again later...");}
                            CoreAPI.sendMessage(player, "You may dial out to another local group galaxy again in "+CoreAPI.getEnglishTimeFromMs(msUntilSRDial)+".", true);
                            return;
                        }
                    }
                }
                if ((TileWarpShipMonitor.distanceBetweenStars(props.getStar(), destination.getStar()) >= 25000)) {
                    Long lastLRDialTime = PlayerData.getLastNpcLongRangeIntergalacticDialTime(player.func_110124_au());
                    if (lastLRDialTime != null) {
                        //if lastLRDialTime exists
                        Long timeCanDial = lastLRDialTime + 28L * 24 * 60 * 60 * 1000;
                        Long msUntilLRDial = (System.currentTimeMillis() - timeCanDial) * -1;
                        if (msUntilLRDial > 0) {
                            //if we can dial this soon, but not yet, stop everything and inform player
                            if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Sorry, "+player.func_70005_c_()+", you're only allowed to dial out to a distant galaxy so soon... try again later...");}
                            CoreAPI.sendMessage(player, "You may dial out to another distant galaxy again in "+CoreAPI.getEnglishTimeFromMs(msUntilLRDial)+".", true);
                            return;
                        }
                    }
                }
            }
        }
        
        try {
            // connect returns null on success and a non-null string otherwise; only a successful
            // dial updates the player's history, so a refused dial neither starts nor resets any
            // cooldown.
            String resultFromDial = source.connect(address, player, true, true);
            if (resultFromDial != null) {
                if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Looks like we cant reach "+address+" "+player.func_70005_c_()+"...");}
            } else {
                if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Okay, the gate is dialling "+player.func_70005_c_()+"....");}
                
                CoreAPI.sendConsoleEntry("Attempting to update lastDial to : " + address, ConsoleMessageType.DEBUG);
                
                CoreAPI.sendMessage(player, "Your last npc-dialled address has been updated to : " + address, false);
                // The address is stored both under the generic "lastDial" key and as the dedicated
                // last NPC dial address, which handleLastDialFor reads back.
                PlayerData.set(player.func_110124_au(), "lastDial", address);
                PlayerData.setLastNpcDialTime(player.func_110124_au());
                PlayerData.setLastNpcDialAddress(player.func_110124_au(), address);
                
                // Resolved again because the earlier destination only exists inside the checks
                // above; a null te, as from an unresolved address, leaves it null and no cooldown
                // timestamp is written.
                DimensionProperties destination = te == null ? null : DimensionManager.getEffectiveDimId(te.getSoundWorld(), te.func_174877_v());
                // The same distance bands as the checks above decide which cooldown timestamp gets
                // recorded; a destination they could not resolve records none.
                if (destination != null && TileWarpShipMonitor.distanceBetweenStars(props.getStar(), destination.getStar()) > 10000
                        && TileWarpShipMonitor.distanceBetweenStars(props.getStar(), destination.getStar()) < 25000) {
                    PlayerData.setLastNpcShortRangeIntergalacticDialTime(player.func_110124_au());
                }
                if (destination != null && TileWarpShipMonitor.distanceBetweenStars(props.getStar(), destination.getStar()) >= 25000) {
                    PlayerData.setLastNpcLongRangeIntergalacticDialTime(player.func_110124_au());
                }
            }
            
        } catch (Exception e) {
            // Any exception from connect is reported to the player as the far gate no longer
            // existing and is logged to the console with its message.
            if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Looks like we cant connect to "+address+" "+player.func_70005_c_()+"... the gate doesnt seem to exist anymore..");}
            CoreAPI.sendConsoleEntry("Dialling Exception: "+e.getMessage(), ConsoleMessageType.WARNING);
            CoreAPI.sendMessage(player, "The reason the gate is failing to dial is due to it no longer existing on the other end.", true);
        }
    }

    /**
     * Redials the address stored by the last successful dialGate call, checking
     * StargateMCMap.hasGate first so that a removed gate is reported by its address. Any exception
     * thrown here, including one escaping dialGate, is reported as missing dial data and its stack
     * trace printed.
     */
    public void handleLastDialFor(EntityCustomNpc sgDialler, EntityPlayer player, SGBaseTE source) {
        try {
            String prevAddr = PlayerData.getLastNpcDialAddress(player.func_110124_au());
            if (prevAddr == null) {
                //player has no lastDial or previous dimension data stored.
                if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Okay, I cant dial you back to where you came from...");}
                CoreAPI.sendMessage(player, "Your player data has no last npc-dialled address set yet.", true);
                return;
            }
            if (!StargateMCMap.hasGate(prevAddr)) {
                //the prevAddr is a valid address, but no gate exists
                if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Okay, I cant dial you back to "+prevAddr+" "+player.func_70005_c_()+", the gate no longer exists...");}
                CoreAPI.sendMessage(player, "The gate at "+prevAddr+" no longer exists.", true);
                return;
            }
            dialGate(source, prevAddr, player, sgDialler);
        } catch (Exception e) {
            //player has no lastDial or previous dimension data stored.
            if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Okay, I cant dial you back to where you came from...");}
            CoreAPI.sendMessage(player, "Your player data has no last npc-dialled address set yet.", true);
            e.printStackTrace();
        }        
    }

    /**
     * Sends the player back to the dimension they last came from, using the stored previous
     * dimension and position to find its properties and then dialling that dimension's name as the
     * address. A lookup that throws is swallowed, so it ends in the same invalid-dimension message
     * as a null result.
     */
    public void handleRedialFor(EntityCustomNpc sgDialler, EntityPlayer player, SGBaseTE source) {
        try {
            Integer previousDim = PlayerData.getLastDimension(player.func_110124_au());
            DimensionProperties destination = null;
            DimensionProperties props = DimensionManager.getEffectiveDimId(player.field_70170_p, player.func_180425_c());
            try {
                destination = DimensionManager.getEffectiveDimId(previousDim, PlayerData.getLastPosition(player.func_110124_au()));
            } catch (Exception e) {
                
            } 
            
            if (destination == null) {
                //previous dimension no longer exists
                if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Okay, I cant dial you back to where you came from...");}
                CoreAPI.sendMessage(player, "Your player data has an invalid previous dimension set (" + previousDim + ")", true);
                return;
            }
            
            // Compared by reference, so this only catches the case where both lookups return the
            // same DimensionProperties object.
            if (destination == props) {
                //the previous dim is the same as current dim
                if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "You have not been anywhere that I am aware of, "+player.func_70005_c_()+"...");}
                CoreAPI.sendMessage(player, "Your player data states your last visited dimension was this one... this is a bug!", true);
                return;
            }

            // The dimension name serves as the stargate address here, as it does in handleRandom.
            dialGate(source, destination.getName(), player, sgDialler);
        } catch (Exception e) {
            //player has no lastDial or previous dimension data stored.
            if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Okay, I cant dial you back to where you came from...");}
            CoreAPI.sendMessage(player, "Your player data has no previous dimension set yet.", true);
            e.printStackTrace();
        }
    }

    /**
     * Each boolean admits worlds in one band: temperature below 175, 175 to 325, or above 325;
     * atmosphere density 25 or less, above 25 and below 200, or 200 or more; or one inhabitation
     * or control state. A true noBlackHole rejects black-hole stars whatever blackHole says. A
     * candidate must also differ from the source's dimension, have a world from
     * getWorldForDimension, and have a gate at its name with the chevron upgrade and without the
     * iris upgrade.
     */
    public void handleRandom(EntityCustomNpc sgDialler, EntityPlayer player, SGBaseTE source, boolean lowAtmo, boolean idealAtmo, boolean highPressureAtmo, boolean lowTemp, boolean okayTemp, boolean highTemp, boolean uninhabited, boolean inhabited, boolean controlled, boolean blackHole, boolean noBlackHole) {
        DimensionProperties randomDestination = null;
        DimensionProperties props = DimensionManager.getEffectiveDimId(source.getSoundWorld(), source.func_174877_v());
        int count = 0;
        try {
            // pick random dimensions of the same galaxy until one matches, at most 100 times
            while ((randomDestination == null 
                    || randomDestination == props
                    || (CoreAPI.getWorldForDimension(randomDestination.getId()) == null) 
                    || (SGAddressing.findAddressedStargate(randomDestination.getName(), player.field_70170_p) == null)
                    || (SGAddressing.findAddressedStargate(randomDestination.getName(), player.field_70170_p).hasIrisUpgrade)
                    || !(SGAddressing.findAddressedStargate(randomDestination.getName(), player.field_70170_p).hasChevronUpgrade)
                    || ((randomDestination.getAverageTemp() < 175) && !lowTemp)
                    || ((randomDestination.getAverageTemp() > 325) && !highTemp)
                    || ((randomDestination.getAverageTemp() <= 325 && randomDestination.getAverageTemp() >= 175) && !okayTemp)
                    || ((randomDestination.getAtmosphereDensity() <= 25) && !lowAtmo)
                    || ((randomDestination.getAtmosphereDensity() >= 200) && !highPressureAtmo)
                    || ((randomDestination.getAtmosphereDensity() < 200 && randomDestination.getAtmosphereDensity() > 25) && !idealAtmo)
                    || ((PerWorldData.isUninhabited(randomDestination.getId())) && !uninhabited)
                    || ((!PerWorldData.isUninhabited(randomDestination.getId())) && (PerWorldData.getRace(randomDestination.getId()) != null) && !inhabited)
                    || ((PerWorldData.isControlled(randomDestination.getId())) && !controlled)
                    || ((randomDestination.getStar().isBlackHole()) && !blackHole)
                    || ((randomDestination.getStar().isBlackHole()) && noBlackHole)) 
            && count != 100) {
                // Candidates come from the galaxy list keyed by the two characters at indices 7
                // and 8 of the source dimension's name, with a fresh Random for each pick. An
                // empty list makes nextInt throw, which the catch reports as no valid dimension
                // found.
                randomDestination = DimensionManager.getInstance().getDimensionsForGalaxy(props.getName().substring(7, 9)).get(new Random().nextInt(DimensionManager.getInstance().getDimensionsForGalaxy(props.getName().substring(7, 9)).size()));
                count++;
            }
            // Repeats every loop test in inverted form, so a loop that stopped at count 100 with a
            // failing pick is caught here. It also requires a controlled destination's faction id
            // to equal the dialler's faction id, a test the loop does not make, so a controlled
            // pick from another faction ends the attempt without a retry.
            if (!(randomDestination != null
                    && (randomDestination != props)
                    && (CoreAPI.getWorldForDimension(randomDestination.getId()) != null) 
                    && (SGAddressing.findAddressedStargate(randomDestination.getName(), player.field_70170_p) != null)
                    && ((!SGAddressing.findAddressedStargate(randomDestination.getName(), player.field_70170_p).hasIrisUpgrade))
                    && ((SGAddressing.findAddressedStargate(randomDestination.getName(), player.field_70170_p).hasChevronUpgrade))
                    && ((randomDestination.getAverageTemp() >= 175) || lowTemp)
                    && ((randomDestination.getAverageTemp() <= 325) || highTemp)
                    && ((randomDestination.getAverageTemp() > 325 || randomDestination.getAverageTemp() < 175) || okayTemp)
                    && ((randomDestination.getAtmosphereDensity() > 25) || lowAtmo)
                    && ((randomDestination.getAtmosphereDensity() < 200) || highPressureAtmo)
                    && ((randomDestination.getAtmosphereDensity() >= 200 || randomDestination.getAtmosphereDensity() <= 25) || idealAtmo)
                    && ((!PerWorldData.isUninhabited(randomDestination.getId())) || uninhabited)
                    && ((PerWorldData.isUninhabited(randomDestination.getId())) || (PerWorldData.getRace(randomDestination.getId()) == null) || inhabited)
                    && ((!PerWorldData.isControlled(randomDestination.getId())) || controlled)
                    && ((!PerWorldData.isControlled(randomDestination.getId())) || (PerWorldData.getFaction(randomDestination.getId()).getId() == sgDialler.getFaction().getId() ))
                    && ((!randomDestination.getStar().isBlackHole()) || blackHole)
                    && ((!randomDestination.getStar().isBlackHole()) || !noBlackHole))) {
                if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Looks like the random address you wanted isnt going to happen today...");}
                CoreAPI.sendMessage(player, "The reason the gate is failing to dial is because a valid "
                                          + "dimension couldnt be found.. NPCs will only try 100 times to find a valid gate for each attempt!", true);
                return;
            }
            dialGate(source, randomDestination.getName(), player, sgDialler);
        } catch (Exception e) {
            if (sgDialler != null) {CustomNPCsAPI.tellNear(sgDialler, "Looks like the random address you wanted isnt going to happen today...");}
            CoreAPI.sendMessage(player, "The reason the gate is failing to dial is because a valid "
                                      + "dimension couldnt be found.. NPCs will only try 100 times to find a valid gate for each attempt!", true);
            e.printStackTrace();
        }
    }
    
}
