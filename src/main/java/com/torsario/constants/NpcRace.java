/*
 * Maps each NPC race to its nature, colour and galaxies, and turns those into gameplay choices:
 * weapon picks, minimum development stage, starting reputation, skin textures and stat changes for
 * a Custom NPCs entity. Random choices come from CoreAPI's shared random source, so repeated calls
 * give different results. transform is the main entry point for shaping an NPC: it uses
 * getRandomTexture, which filters NpcTexture by race, type and galaxy. Reputation flows through
 * getFaction, which looks up a faction by display name and creates it through FactionHandler when
 * the lookup fails. handleReputationChangeFor then spreads one reputation change across related
 * races' factions.
 */
package com.torsario.constants;

import com.torsario.api.CoreAPI;
import com.torsario.handlers.FactionHandler;
import com.torsario.handlers.NpcHandler;

import java.util.ArrayList;
import java.util.EnumSet;

import noppes.npcs.api.NpcAPI;
import noppes.npcs.api.entity.ICustomNpc;
import noppes.npcs.api.entity.IPlayer;
import noppes.npcs.api.handler.data.IFaction;
import noppes.npcs.controllers.FactionController;

/**
 * Constant order matters: getString lists names in declaration order, and getRandom indexes into
 * values(), so adding or moving a constant changes both results.
 */
public enum NpcRace {

	/*
	 * Races grouped by the galaxies they are found in; ASCENDED and HUMAN appear in every galaxy.
	 */
	
	// Milky Way
	ABYDONIAN(NpcNature.NEUTRAL,Color.WHITE,EnumSet.of(Galaxy.MilkyWay)),
	/**
	 * The galaxy set decides which galaxy draws in getRandomForGalaxy can pick a race, and which
	 * textures getRandomTexture will match.
	 */
	UNAS(NpcNature.NEUTRAL,Color.DARK_BROWN,EnumSet.of(Galaxy.MilkyWay)),
    STARGATE_COMMAND(NpcNature.FRIENDLY,Color.WHITE,EnumSet.of(Galaxy.MilkyWay)),
    RA(NpcNature.HOSTILE,Color.YELLOW,EnumSet.of(Galaxy.MilkyWay)),
    APOPHIS(NpcNature.HOSTILE,Color.YELLOW,EnumSet.of(Galaxy.MilkyWay)),
    ANUBIS(NpcNature.HOSTILE,Color.YELLOW,EnumSet.of(Galaxy.MilkyWay)),
    CRONUS(NpcNature.HOSTILE,Color.YELLOW,EnumSet.of(Galaxy.MilkyWay)),
    LORD_YU(NpcNature.HOSTILE,Color.YELLOW,EnumSet.of(Galaxy.MilkyWay)),
    BAAL(NpcNature.HOSTILE,Color.YELLOW,EnumSet.of(Galaxy.MilkyWay)),
    FREE_JAFFA(NpcNature.NEUTRAL,Color.BLACK,EnumSet.of(Galaxy.MilkyWay)),
    TOKRA(NpcNature.NEUTRAL,Color.LIGHT_BLUE,EnumSet.of(Galaxy.MilkyWay)),
    LUCIAN_ALLIANCE(NpcNature.NEUTRAL,Color.BLACK,EnumSet.of(Galaxy.MilkyWay)),
    /**
     * allOf makes ASCENDED a candidate in every galaxy draw; it also receives the full loss in
     * handleReputationChangeFor whenever most other races lose reputation.
     */
    ASCENDED(NpcNature.NEUTRAL,Color.LIGHT_BLUE,EnumSet.allOf(Galaxy.class)),
    /**
     * NpcNature.ANY sends getStartingReputation down the branch that picks a random relation
     * instead of a biased one.
     */
    HUMAN(NpcNature.ANY,Color.WHITE,EnumSet.allOf(Galaxy.class)),
    
    // Galactic Void
    CREW_OF_MIDWAY(NpcNature.NEUTRAL,Color.WHITE,EnumSet.of(Galaxy.GalacticVoid)),
    
    
    // Othala and Ida Galaxies
    ASGARD(NpcNature.NEUTRAL,Color.GRAY,EnumSet.of(Galaxy.Othala)),
    ASGARD_RECLAIMATION_FORCE(NpcNature.NEUTRAL,Color.GRAY,EnumSet.of(Galaxy.Ida)),
    REPLICATOR(NpcNature.HOSTILE,Color.GRAY,EnumSet.of(Galaxy.Ida)),
    REPLICATOR_ADVANCE_FORCE(NpcNature.HOSTILE,Color.GRAY,EnumSet.of(Galaxy.Othala)),
    CREW_OF_APOLLO(NpcNature.NEUTRAL,Color.WHITE,EnumSet.of(Galaxy.Othala)),
	
    // alterran galaxy
    ANCIENT_RESISTANCE(NpcNature.NEUTRAL,Color.PURPLE,EnumSet.of(Galaxy.Alterran)),
    ORI(NpcNature.HOSTILE,Color.PURPLE,EnumSet.of(Galaxy.Alterran)),
    CREW_OF_ODYSSEY(NpcNature.NEUTRAL,Color.WHITE,EnumSet.of(Galaxy.Alterran)),
    
	// Pegasus Galaxy
    WRAITH(NpcNature.HOSTILE,Color.DARK_GREEN,EnumSet.of(Galaxy.Pegasus)),
    CREW_OF_DAEDALUS(NpcNature.NEUTRAL,Color.WHITE,EnumSet.of(Galaxy.Pegasus)),
    ATLANTIS_EXPEDITION(NpcNature.NEUTRAL,Color.WHITE,EnumSet.of(Galaxy.Pegasus)),
    ANCIENT(NpcNature.NEUTRAL,Color.PURPLE,EnumSet.of(Galaxy.Pegasus)),
    ASURAN(NpcNature.HOSTILE,Color.PURPLE,EnumSet.of(Galaxy.Pegasus)),
    
    
    // destiny galaxy
    LUCIAN_EXPEDITION(NpcNature.NEUTRAL,Color.BLACK,EnumSet.of(Galaxy.Destiny)),
    DESTINY_EXPEDITION(NpcNature.NEUTRAL,Color.WHITE,EnumSet.of(Galaxy.Destiny)),
    NAKAI(NpcNature.NEUTRAL,Color.LIGHT_BLUE,EnumSet.of(Galaxy.Destiny)),
    
    /**
     * The lone semicolon ends the constant list so the fields and methods below can follow.
     */
    ;

    /**
     * Read by getStartingReputation through getNature to choose the reputation bias.
     */
    private NpcNature nature;
    private Color color;
    /**
     * Holds the same EnumSet instance passed to the constructor; getGalaxies returns it directly
     * rather than a copy.
     */
    private EnumSet<Galaxy> galaxies;

    /**
     * Returns a Flans Mod item per race, drawing separate rolls on each call, so two NPCs of one
     * race can get different weapons. Races that reach a break, and ANCIENT_RESISTANCE through
     * default, get null, so callers must handle a null weapon.
     */
    public WrappedItem getPreferredWeapon() {
    	switch(this) {
    	case ORI:
    	case ANCIENT:
			return WrappedItem.getWrappedItem("flansmod:oristaff");
		case BAAL:
		case LORD_YU:
		case ANUBIS:
		case CRONUS:
		case RA:
		case APOPHIS:
		case FREE_JAFFA:
			// Assuming nextInt(100) is uniform over 0–99, this gives the Goa'uld-aligned races a
			// 20% chance of a zat gun and 80% of a staff.
			if(CoreAPI.getRandom().nextInt(100) < 20) {
				return WrappedItem.getWrappedItem("flansmod:zatgun");
			}
			return WrappedItem.getWrappedItem("flansmod:matokstaff");
		case ABYDONIAN:
		case STARGATE_COMMAND:
			// Each check is an independent roll reached only if earlier ones fail, so the odds
			// compound: zat 10%, M9 0.9×10% = 9%, M1 Garand 0.81×10% = 8.1%, staff 0.729×5% ≈
			// 3.6%, and P90 gets the remaining ≈ 69.3%.
			if(CoreAPI.getRandom().nextInt(100) < 10) {
				return WrappedItem.getWrappedItem("flansmod:zatgun");
			}
			if(CoreAPI.getRandom().nextInt(100) < 10) {
				return WrappedItem.getWrappedItem("flansmod:m9");
			}
			if(CoreAPI.getRandom().nextInt(100) < 10) {
				return WrappedItem.getWrappedItem("flansmod:m1garand");
			}
			if(CoreAPI.getRandom().nextInt(100) < 5) {
				return WrappedItem.getWrappedItem("flansmod:matokstaff");
			}
			return WrappedItem.getWrappedItem("flansmod:p90");
    	case ATLANTIS_EXPEDITION:
    		// One roll: 5% Wraith stunner, otherwise P90.
    		if(CoreAPI.getRandom().nextInt(100) < 5) {
				return WrappedItem.getWrappedItem("flansmod:wraithstunner");
			}
    		return WrappedItem.getWrappedItem("flansmod:p90");
    	case CREW_OF_MIDWAY:
    		// Compounding rolls give zat 10%, stunner 0.9×5% = 4.5%, and P90 the remaining 85.5%.
    		if(CoreAPI.getRandom().nextInt(100) < 10) {
				return WrappedItem.getWrappedItem("flansmod:zatgun");
			}
    		if(CoreAPI.getRandom().nextInt(100) < 5) {
				return WrappedItem.getWrappedItem("flansmod:wraithstunner");
			}
    		return WrappedItem.getWrappedItem("flansmod:p90");
    	case DESTINY_EXPEDITION: 
    		if(CoreAPI.getRandom().nextInt(100) < 10) {
				return WrappedItem.getWrappedItem("flansmod:m9");
			}
    		return WrappedItem.getWrappedItem("flansmod:p90");
		case TOKRA:
			// nextInt(100) values 0–89 give the zat gun (90%); 90–99 give the staff.
			if(CoreAPI.getRandom().nextInt(100) < 90) {
				return WrappedItem.getWrappedItem("flansmod:zatgun");
			} else {
				return WrappedItem.getWrappedItem("flansmod:matokstaff");
			}
		case WRAITH:
			return WrappedItem.getWrappedItem("flansmod:wraithstunner");
		// These cases only break, so they fall to the null return after the switch, the same
		// result as the default branch.
		case ASGARD:
			break;
		case ASGARD_RECLAIMATION_FORCE:
			break;
		case ASCENDED:
			break;
		case ASURAN:
			break;
		case CREW_OF_APOLLO:
			break;
		case CREW_OF_DAEDALUS:
			break;
		case CREW_OF_ODYSSEY:
			break;
		case HUMAN:
			break;
		case LUCIAN_ALLIANCE:
			break;
		case LUCIAN_EXPEDITION:
			break;
		case NAKAI:
			break;
		case REPLICATOR:
			break;
		case REPLICATOR_ADVANCE_FORCE:
			break;
		case UNAS:
			break;
		default:
			return null;
    	}
		return null;
	}

	/**
	 * Finds the constant whose getDisplayName output exactly matches name, using case-sensitive
	 * String.equals. Returns null when nothing matches, including when name is null, since
	 * equals(null) is false.
	 */
	public static NpcRace forDisplayName(String name) {
		for(NpcRace n : values()) {
			if(n.getDisplayName().equals(name)) {
				return n;
			}
		}
		return null;
	}

	/**
	 * Returns a fixed stage for the races listed, and Tribal for every race that breaks or reaches
	 * default. race must not be null, because a switch on a null enum throws NullPointerException.
	 * getFaction also passes this stage to FactionHandler when it creates a missing faction.
	 */
	public static DevelopmentStage getMinimumStage(NpcRace race) {
    	switch(race) {
		case ASGARD:
		case BAAL:
		case LORD_YU:
		case ANUBIS:
		case CRONUS:
		case RA:
		case APOPHIS:
		case FREE_JAFFA:
		case TOKRA:
		case WRAITH:
		case ORI:
			return DevelopmentStage.Advanced;	
		case ANCIENT:
			return DevelopmentStage.UberAdvanced;
		case ABYDONIAN:
			return DevelopmentStage.Medieval;
		case ASCENDED:
			break;
		case ASURAN:
			break;
		case ATLANTIS_EXPEDITION:
		case CREW_OF_MIDWAY:
		case DESTINY_EXPEDITION:
		case STARGATE_COMMAND:
			return DevelopmentStage.Modern;
		case CREW_OF_APOLLO:
			break;
		case CREW_OF_DAEDALUS:
			break;
		case CREW_OF_ODYSSEY:
			break;
		case HUMAN:
			break;
		case LUCIAN_ALLIANCE:
			break;
		case LUCIAN_EXPEDITION:
			break;
		case NAKAI:
			break;
		case REPLICATOR:
			break;
		case REPLICATOR_ADVANCE_FORCE:
			break;
		case UNAS:
			break;
		case ASGARD_RECLAIMATION_FORCE:
			break;
		case ANCIENT_RESISTANCE:
			break;
		default:
			break;
		
    	}
		// Shared fallback for every case that breaks out of the switch.
		return DevelopmentStage.Tribal;	
	}

	/**
	 * Return a reputation level to start the player off with.
	 * This is biased based on the nature of the race.
	 * @param race the race whose nature decides the bias
	 * @param stage the development stage used for the base reputation
	 * @return the starting reputation
	 */
	public static int getStartingReputation(NpcRace race, DevelopmentStage stage) {
		// randomNum chooses the relation band; subRep adds spread within that band, so two players
		// starting at the same stage rarely get the same value.
		int randomNum = CoreAPI.getRandom(0, 100);
		int subRep = CoreAPI.getRandom(0, 499);
		// In each banded case, the final else-if tests the complement of the earlier ones, so one
		// branch always returns and no case falls through into the next.
		switch(race.getNature()) {
		case ANY:
			// ANY ignores randomNum and lets NpcRelation pick the relation, but still adds subRep.
			NpcRelation random = NpcRelation.getRandom();
			return random.getBase(stage)+subRep;
		case RARELY_FRIENDLY:
			// Example: randomNum 85 gives Friendly, 60 gives Neutral and 12 gives Hostile. The top
			// band is strict (>80), while the middle band includes 40.
			if(randomNum > 80) {
				return NpcRelation.Friendly.getBase(stage)+subRep;
			 } else if(randomNum >= 40) {
				return NpcRelation.Neutral.getBase(stage)+subRep;
			} else if(randomNum < 40) {
				return NpcRelation.Hostile.getBase(stage)+subRep;
			}
		case RARELY_NEUTRAL:
			// Same thresholds as RARELY_FRIENDLY, but the least likely top band is Neutral and the
			// middle band is Friendly.
			if(randomNum > 80) {
				return NpcRelation.Neutral.getBase(stage)+subRep;
			 } else if(randomNum >= 40) {
				return NpcRelation.Friendly.getBase(stage)+subRep;
			} else if(randomNum < 40) {
				return NpcRelation.Hostile.getBase(stage)+subRep;
			}
		case RARELY_HOSTILE:
			// The rare top band (>80) is Hostile, and 40–80 gives Friendly.
			if(randomNum > 80) {
				return NpcRelation.Hostile.getBase(stage)+subRep;
			 } else if(randomNum >= 40) {
				return NpcRelation.Friendly.getBase(stage)+subRep;
			} else if(randomNum < 40) {
				return NpcRelation.Neutral.getBase(stage)+subRep;
			}
		case MOSTLY_FRIENDLY:
			// Above 50 gives Friendly. The middle band 25–50 gives Hostile and below 25 gives
			// Neutral, so Hostile is the second most likely result here.
			if(randomNum > 50) {
				return NpcRelation.Friendly.getBase(stage)+subRep;
			 } else if(randomNum >= 25) {
				return NpcRelation.Hostile.getBase(stage)+subRep;
			} else if(randomNum < 25) {
				return NpcRelation.Neutral.getBase(stage)+subRep;
			}
		case MOSTLY_NEUTRAL:
			// Above 50 gives Neutral, 25–50 gives Hostile and below 25 gives Friendly.
			if(randomNum > 50) {
				return NpcRelation.Neutral.getBase(stage)+subRep;
			 } else if(randomNum >= 25) {
				return NpcRelation.Hostile.getBase(stage)+subRep;
			} else if(randomNum < 25) {
				return NpcRelation.Friendly.getBase(stage)+subRep;
			}
		case MOSTLY_HOSTILE:
			// Above 50 gives Hostile, 25–50 gives Neutral and below 25 gives Friendly.
			if(randomNum > 50) {
				return NpcRelation.Hostile.getBase(stage)+subRep;
			 } else if(randomNum >= 25) {
				return NpcRelation.Neutral.getBase(stage)+subRep;
			} else if(randomNum < 25) {
				return NpcRelation.Friendly.getBase(stage)+subRep;
			}
		case NEVER_FRIENDLY:
			// The NEVER_* cases split at 50 into two outcomes, leaving out the relation they name;
			// 50 itself falls in the first branch.
			if(randomNum >= 50) {
				return NpcRelation.Hostile.getBase(stage)+subRep;
			} else if(randomNum < 50) {
				return NpcRelation.Neutral.getBase(stage)+subRep;
			}
		case NEVER_NEUTRAL:
			if(randomNum >= 50) {
				return NpcRelation.Hostile.getBase(stage)+subRep;
			} else if(randomNum < 50) {
				return NpcRelation.Friendly.getBase(stage)+subRep;
			}
		case NEVER_HOSTILE:
			if(randomNum >= 50) {
				return NpcRelation.Neutral.getBase(stage)+subRep;
			} else if(randomNum < 50) {
				return NpcRelation.Friendly.getBase(stage)+subRep;
			}
		// The fixed natures always use one relation, and only subRep varies.
		case HOSTILE:
			return NpcRelation.Hostile.getBase(stage)+subRep;
		case NEUTRAL:
			return NpcRelation.Neutral.getBase(stage)+subRep;
		case FRIENDLY:
			return NpcRelation.Friendly.getBase(stage)+subRep;
		// Any nature not listed above gets the Neutral base with no subRep added.
		default:
			return NpcRelation.Neutral.getBase(stage);
		}
	}

    /**
     * Returns the stored set itself, so changing it changes this constant's galaxy membership for
     * every later caller.
     */
    public EnumSet<Galaxy> getGalaxies() {
		return galaxies;
	}

    /**
     * Enum constructors run once per constant when the class loads; each constant keeps the set
     * built in its own declaration.
     */
    NpcRace(NpcNature nature,Color color,EnumSet<Galaxy> galaxies){
        this.nature = nature;
        this.color = color;
        this.galaxies = galaxies;
    }
    
    public Color getColor() {
		return color;	
    }
    
    /**
     * Uniform over all constants, ignoring galaxy and nature; use getRandomForGalaxy when the
     * location matters.
     */
    public static NpcRace getRandom() {
    	return values()[CoreAPI.getRandom().nextInt(values().length)];
    }

	/**
	 * Collects every texture that lists this race, the given type and the given galaxy, then picks
	 * one at random. STEVE is never a candidate, so it is returned only when nothing matches,
	 * which lets callers treat STEVE as "no texture found".
	 */
	public NpcTexture getRandomTexture(NpcType type,Galaxy galaxy) {
        ArrayList<NpcTexture> textures = new ArrayList<NpcTexture>();
    	for(NpcTexture tex: NpcTexture.values()) {
    		if(!tex.equals(NpcTexture.STEVE) && tex.getRaces().contains(this) && tex.getTypes().contains(type) && tex.getGalaxies().contains(galaxy)) {
				// Logs each candidate at debug level, so each qualifying texture writes one
				// console line on every call.
				CoreAPI.sendConsoleEntry("Considering texture: "+tex.asTextureString()+" for : "+this.getDisplayName()+" and type: "+type.getDisplayName(),ConsoleMessageType.DEBUG);
        		textures.add(tex);
        	}
    	}
    	// Checking for an empty list here also keeps nextInt from being called with zero.
    	if(textures.isEmpty()) {
    		return NpcTexture.STEVE;
    	}
    	return textures.get(CoreAPI.getRandom().nextInt(textures.size())); 
    }

	public NpcNature getNature() {
		return nature;
	}

	public String getDisplayName() {
		return CoreAPI.toDisplayCase(name());
	}
	
	/**
	 * The texture and model step runs for new NPCs, and for updates only when the NPC is not
	 * locked. The stat step runs only for new NPCs. clone is accepted but not read in this method.
	 */
	public void transform(DevelopmentStage stage,ICustomNpc npc,String clone,NpcType type,boolean isUpdate,boolean lockedNpc) {
		if(!lockedNpc || ! isUpdate) {
			// The galaxy comes from the NPC's current dimension id and block position, so the same
			// race and type can get different textures in different places.
			NpcTexture texture = this.getRandomTexture(type,Galaxy.forDimensionId(npc.getWorld().getDimension().getId(), npc.getPos().getMCBlockPos()));		
			// The error is raised but execution continues, so the STEVE texture is still applied
			// by the type checks below.
			if(texture.equals(NpcTexture.STEVE)) {
				NpcHandler.throwErrorNpc(npc, "Failed to load texture for npc variant: "+getDisplayName()+":"+type.getDisplayName()+":"+Galaxy.forDimensionId(npc.getWorld().getDimension().getId(), npc.getPos().getMCBlockPos()).name());
			}
			// The texture type decides how the skin is set: a resource path or a web URL. A
			// texture of any other type leaves the skin unchanged.
			if(texture.getType().equals(NpcTextureType.Resource)) {
				npc.getDisplay().setSkinTexture(texture.asTextureString());
			}
			if(texture.getType().equals(NpcTextureType.Web)) {
				npc.getDisplay().setSkinUrl(texture.asTextureString());
			}
			// Only replicator soldiers switch to the spider model; scale index 0–5 is set to 0.3
			// on every axis. Because this sits in the texture block, it is reapplied on unlocked
			// updates.
			if(this.equals(REPLICATOR) && type.equals(NpcType.Soldier)){
				NpcHandler.setModelClass(npc, NpcModelType.SPIDER.getClassName());
				npc.getDisplay().setModelScale(0, 0.3f, 0.3f, 0.3f);
				npc.getDisplay().setModelScale(1, 0.3f, 0.3f, 0.3f);
				npc.getDisplay().setModelScale(2, 0.3f, 0.3f, 0.3f);
				npc.getDisplay().setModelScale(3, 0.3f, 0.3f, 0.3f);
				npc.getDisplay().setModelScale(4, 0.3f, 0.3f, 0.3f);
				npc.getDisplay().setModelScale(5, 0.3f, 0.3f, 0.3f);
			}
		}

    	// The stat changes below scale the NPC's current values, so they run only when the NPC is
    	// made, not on updates, where they would compound.
    	if(!isUpdate) switch(this) {
    	case ATLANTIS_EXPEDITION: // standard npc mechanics
			break;
		case CREW_OF_APOLLO: // standard npc mechanics
			break;
		case CREW_OF_DAEDALUS: // standard npc mechanics
			break;
		case CREW_OF_MIDWAY: // standard npc mechanics
			break;
		case CREW_OF_ODYSSEY: // standard npc mechanics
			break;
		case DESTINY_EXPEDITION:  // standard npc mechanics
			break;
		case FREE_JAFFA: // boosted regen, resistance and melee
		case TOKRA:
		case ANUBIS:
		case CRONUS:
		case LORD_YU:
		case BAAL:
    	case RA:
    	case APOPHIS:
				// Doubling uses the NPC's current values, which is why this block must stay behind
				// the isUpdate check.
				npc.getStats().setHealthRegen(npc.getStats().getHealthRegen()*2);
				npc.getStats().setAggroRange(npc.getStats().getAggroRange()*2);
				// Multiplying by 1 leaves max health unchanged for this group.
				npc.getStats().setMaxHealth(npc.getStats().getMaxHealth()*1);
				// Each of resistance slots 0–3 gains a flat 0.1 on top of its current value.
				npc.getStats().setResistance(0, npc.getStats().getResistance(0)+0.1f);
				npc.getStats().setResistance(1, npc.getStats().getResistance(1)+0.1f);
				npc.getStats().setResistance(2, npc.getStats().getResistance(2)+0.1f);
				npc.getStats().setResistance(3, npc.getStats().getResistance(3)+0.1f);
				npc.getStats().getMelee().setKnockback(npc.getStats().getMelee().getKnockback()*2);
				npc.getStats().getMelee().setRange(npc.getStats().getMelee().getRange()*2);
				npc.getStats().getMelee().setStrength(npc.getStats().getMelee().getStrength()*2);
			break;
    	case WRAITH: // massive buff to health and regen
    	case UNAS:
			npc.getStats().setHealthRegen(npc.getStats().getHealthRegen()*3);
			npc.getStats().setCombatRegen(npc.getStats().getCombatRegen()*2);
			npc.getStats().setAggroRange(npc.getStats().getAggroRange()*2);
			npc.getStats().setMaxHealth(npc.getStats().getMaxHealth()*2);
			// Wraith and Unas add 0.25 to each resistance slot and double max health; health regen
			// triples and knockback triples.
			npc.getStats().setResistance(0, npc.getStats().getResistance(0)+0.25f);
			npc.getStats().setResistance(1, npc.getStats().getResistance(1)+0.25f);
			npc.getStats().setResistance(2, npc.getStats().getResistance(2)+0.25f);
			npc.getStats().setResistance(3, npc.getStats().getResistance(3)+0.25f);
			npc.getStats().getMelee().setKnockback(npc.getStats().getMelee().getKnockback()*3);
			npc.getStats().getMelee().setRange(npc.getStats().getMelee().getRange()*2);
			npc.getStats().getMelee().setStrength(npc.getStats().getMelee().getStrength()*2);
		break;
		case HUMAN: // regular npc mechanics
			break;
		case LUCIAN_ALLIANCE: // regular npc mechanics
			break;
		case LUCIAN_EXPEDITION: // regular npc mechanics
			break;
		case STARGATE_COMMAND: // regular npc mechanics
		   break;
		case NAKAI: // regular npc mechanics
			break;
		case ABYDONIAN: // regular npc mechanics
			break;	
		case ASGARD: // low stats 
			// Asgard halve their current stats and lose 0.5 on each resistance slot, so each call
			// on the same NPC would halve them again.
			npc.getStats().setHealthRegen(npc.getStats().getHealthRegen()/2);
			npc.getStats().setCombatRegen(npc.getStats().getCombatRegen()/2);
			npc.getStats().setAggroRange(npc.getStats().getAggroRange()/2);
			npc.getStats().setMaxHealth(npc.getStats().getMaxHealth()/2);
			npc.getStats().setResistance(0, npc.getStats().getResistance(0)-0.5f);
			npc.getStats().setResistance(1, npc.getStats().getResistance(1)-0.5f);
			npc.getStats().setResistance(2, npc.getStats().getResistance(2)-0.5f);
			npc.getStats().setResistance(3, npc.getStats().getResistance(3)-0.5f);
			npc.getStats().getMelee().setKnockback(npc.getStats().getMelee().getKnockback()/2);
			npc.getStats().getMelee().setRange(npc.getStats().getMelee().getRange()/2);
			npc.getStats().getMelee().setStrength(npc.getStats().getMelee().getStrength()/2);
			// The 0.6 scale on parts 0–5 is set only at creation, unlike the replicator scale in
			// the texture block above.
			npc.getDisplay().setModelScale(0,0.6f,0.6f,0.6f);
			npc.getDisplay().setModelScale(1,0.6f,0.6f,0.6f);
			npc.getDisplay().setModelScale(2,0.6f,0.6f,0.6f);
			npc.getDisplay().setModelScale(3,0.6f,0.6f,0.6f);
			npc.getDisplay().setModelScale(4,0.6f,0.6f,0.6f);
			npc.getDisplay().setModelScale(5,0.6f,0.6f,0.6f);
			break;
		case ASCENDED: // regular npc mechanics
			break;
		case ASURAN: // regular npc mechanics
			break;
		case ASGARD_RECLAIMATION_FORCE: // regular npc mechanics
			break;
		case REPLICATOR: // regular npc mechanics
			break;
		case REPLICATOR_ADVANCE_FORCE: // regular npc mechanics
			break;
		case ANCIENT:
			break;
		case ANCIENT_RESISTANCE:
			break;
		case ORI:
			break;
		default:
			break;
		
    	}

	}

	/**
	 * Builds the list of races whose galaxy set contains g, then picks one uniformly. HUMAN and
	 * ASCENDED are in every list, so they compete with local races in every galaxy.
	 */
	public static NpcRace getRandomForGalaxy(Galaxy g) {
		ArrayList<NpcRace> withinGalaxy = new ArrayList<NpcRace>();
		for(NpcRace race: values()) {
			if(race.getGalaxies().contains(g)) {
				withinGalaxy.add(race);
			}
		}
		// The empty case is logged as severe before the draw.
		if(withinGalaxy.isEmpty()) {
			CoreAPI.sendConsoleEntry("Error: "+g.getIdentifier()+" has no races available!",ConsoleMessageType.SEVERE);
		}
		return withinGalaxy.get(CoreAPI.getRandom().nextInt(withinGalaxy.size()));
	}

	/**
	 * Joins constant names with commas and no spaces, in declaration order, e.g.
	 * "ABYDONIAN,UNAS,STARGATE_COMMAND,…".
	 */
	public static String getString() {
		String string= "";
		for(NpcRace race: values()) {
			// The empty-string test keeps a leading comma off the first name.
			if(string.equals("")) {
				string = string +race.name();
			} else {
				string = string +","+race.name();			
			}
		}
		return string;
	}
	
	/**
	 * Resolves the faction by this race's display name, then re-fetches it through the NPC API by
	 * id. Any exception in that chain is treated as the faction being absent: it prints the trace
	 * and asks FactionHandler to create the faction at this race's minimum stage. Then it calls
	 * itself again to look the faction up.
	 */
	public IFaction getFaction() {
		try {
			return NpcAPI.Instance().getFactions().get(FactionController.instance.getFactionFromName(getDisplayName()).getId());
		} catch(Exception e) {
			e.printStackTrace();
			// Returns null only when creation reports failure; callers such as
			// handleReputationChangeFor skip races whose faction is null.
			if(FactionHandler.createFaction(this,getMinimumStage(this))) {
				return this.getFaction();
			} else {
				return null;
			}
		}	
	}
	
	/** 
	 * Applies a reputation change with this race to the player's standing with related races.
	 * @param player the player whose reputation changes
	 * @param amount the reputation change with this race
	 */
	public void handleReputationChangeFor(IPlayer player,int amount) {
		// A race goes into one of four lists, which decide how much of amount applies to it.
		// Same-equal gets the full amount, same-little gets 30%, opposite-little gets −30% and
		// opposite-equal gets −amount. This race's own faction is not changed here.
		ArrayList<NpcRace> racesOppositeEqual = new ArrayList<NpcRace>();
		ArrayList<NpcRace> racesOppositeLittle = new ArrayList<NpcRace>();
		ArrayList<NpcRace> racesSameLittle = new ArrayList<NpcRace>();
		ArrayList<NpcRace> racesSameEqual = new ArrayList<NpcRace>();
    	switch(this) {
    	
    	case ABYDONIAN:
    		racesSameLittle.add(NpcRace.STARGATE_COMMAND);
    		racesOppositeEqual.add(NpcRace.RA);
        	// In every case except HUMAN, CREW_OF_APOLLO and races reaching default (UNAS,
        	// ASCENDED), a loss is copied in full to ASCENDED; gains are not.
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
			
		case ANCIENT:
    		racesSameLittle.add(NpcRace.ATLANTIS_EXPEDITION);
    		racesSameLittle.add(NpcRace.CREW_OF_DAEDALUS);
    		racesOppositeEqual.add(NpcRace.WRAITH);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
		case ATLANTIS_EXPEDITION:
    		racesSameLittle.add(NpcRace.CREW_OF_DAEDALUS);
    		racesSameLittle.add(NpcRace.ANCIENT);
    		racesOppositeEqual.add(NpcRace.WRAITH);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
    	case CREW_OF_MIDWAY:
    		racesSameLittle.add(NpcRace.CREW_OF_DAEDALUS);
    		racesSameLittle.add(NpcRace.ATLANTIS_EXPEDITION);
    		racesSameLittle.add(NpcRace.STARGATE_COMMAND);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
    		break;
			
		case STARGATE_COMMAND:
    		racesSameLittle.add(NpcRace.CREW_OF_DAEDALUS);
    		racesSameLittle.add(NpcRace.ATLANTIS_EXPEDITION);
    		racesOppositeEqual.add(NpcRace.RA);
    		racesOppositeEqual.add(NpcRace.ANUBIS);
    		racesOppositeEqual.add(NpcRace.CRONUS);
    		racesOppositeLittle.add(NpcRace.BAAL);
    		racesOppositeLittle.add(NpcRace.LORD_YU);
    		racesSameLittle.add(NpcRace.FREE_JAFFA);
    		racesSameLittle.add(NpcRace.TOKRA);
    		racesSameLittle.add(NpcRace.ABYDONIAN);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
    		break;
			
		// The tables are not mirrored between races: APOPHIS treats ANUBIS as a little ally, while
		// ANUBIS treats APOPHIS as a full opponent. Each entry must be edited on its own side.
		case APOPHIS:
    		racesOppositeEqual.add(NpcRace.RA);
    		racesSameLittle.add(NpcRace.ANUBIS);
    		racesSameLittle.add(NpcRace.CRONUS);
    		racesOppositeEqual.add(NpcRace.BAAL);
    		racesOppositeEqual.add(NpcRace.FREE_JAFFA);
    		racesOppositeEqual.add(NpcRace.TOKRA);
    		racesOppositeLittle.add(NpcRace.STARGATE_COMMAND);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
		case BAAL:
    		racesOppositeEqual.add(NpcRace.RA);
    		racesSameLittle.add(NpcRace.ANUBIS);
    		racesOppositeEqual.add(NpcRace.CRONUS);
    		racesOppositeEqual.add(NpcRace.APOPHIS);
    		racesOppositeEqual.add(NpcRace.FREE_JAFFA);
    		racesOppositeEqual.add(NpcRace.TOKRA);
    		racesOppositeLittle.add(NpcRace.STARGATE_COMMAND);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
		case FREE_JAFFA:
    		racesOppositeEqual.add(NpcRace.RA);
    		racesOppositeEqual.add(NpcRace.ANUBIS);
    		racesOppositeEqual.add(NpcRace.CRONUS);
    		racesOppositeEqual.add(NpcRace.APOPHIS);
    		racesOppositeEqual.add(NpcRace.BAAL);
    		racesOppositeEqual.add(NpcRace.LORD_YU);
    		racesOppositeLittle.add(NpcRace.TOKRA);
    		racesSameLittle.add(NpcRace.STARGATE_COMMAND);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
		case RA:
    		racesOppositeEqual.add(NpcRace.ANUBIS);
    		racesOppositeEqual.add(NpcRace.CRONUS);
    		racesOppositeEqual.add(NpcRace.BAAL);
    		racesOppositeEqual.add(NpcRace.FREE_JAFFA);
    		racesOppositeEqual.add(NpcRace.TOKRA);
    		racesOppositeEqual.add(NpcRace.STARGATE_COMMAND);
    		racesOppositeEqual.add(NpcRace.ABYDONIAN);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
		case ANUBIS:
    		racesOppositeEqual.add(NpcRace.RA);
    		racesOppositeEqual.add(NpcRace.CRONUS);
    		racesOppositeEqual.add(NpcRace.APOPHIS);
    		racesSameLittle.add(NpcRace.BAAL);
    		racesOppositeEqual.add(NpcRace.FREE_JAFFA);
    		racesOppositeEqual.add(NpcRace.TOKRA);
    		racesOppositeEqual.add(NpcRace.STARGATE_COMMAND);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
		case CRONUS:
    		racesOppositeEqual.add(NpcRace.RA);
    		racesOppositeLittle.add(NpcRace.ANUBIS);
    		racesSameLittle.add(NpcRace.APOPHIS);
    		racesOppositeEqual.add(NpcRace.BAAL);
    		racesOppositeEqual.add(NpcRace.FREE_JAFFA);
    		racesOppositeEqual.add(NpcRace.TOKRA);
    		racesOppositeEqual.add(NpcRace.STARGATE_COMMAND);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
		case LORD_YU:
    		racesOppositeEqual.add(NpcRace.RA);
    		racesOppositeEqual.add(NpcRace.ANUBIS);
    		racesOppositeEqual.add(NpcRace.CRONUS);
    		racesOppositeEqual.add(NpcRace.APOPHIS);
    		racesOppositeEqual.add(NpcRace.BAAL);
    		racesOppositeLittle.add(NpcRace.FREE_JAFFA);
    		racesOppositeLittle.add(NpcRace.TOKRA);
    		racesOppositeLittle.add(NpcRace.STARGATE_COMMAND);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
		case TOKRA:
    		racesOppositeEqual.add(NpcRace.RA);
    		racesOppositeEqual.add(NpcRace.ANUBIS);
    		racesOppositeEqual.add(NpcRace.CRONUS);
    		racesOppositeEqual.add(NpcRace.APOPHIS);
    		racesOppositeEqual.add(NpcRace.BAAL);
    		racesOppositeEqual.add(NpcRace.LORD_YU);
    		racesOppositeLittle.add(NpcRace.FREE_JAFFA);
    		racesSameLittle.add(NpcRace.STARGATE_COMMAND);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
			
		case ORI:
    		racesOppositeEqual.add(NpcRace.CREW_OF_ODYSSEY);
    		racesOppositeEqual.add(NpcRace.ANCIENT_RESISTANCE);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
		case ANCIENT_RESISTANCE:
    		racesSameLittle.add(NpcRace.CREW_OF_ODYSSEY);
    		racesOppositeEqual.add(NpcRace.ORI);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
		case CREW_OF_ODYSSEY:
    		racesSameLittle.add(NpcRace.ANCIENT_RESISTANCE);
    		racesOppositeEqual.add(NpcRace.ORI);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
			
		case WRAITH:
    		racesOppositeEqual.add(NpcRace.CREW_OF_DAEDALUS);
    		racesOppositeEqual.add(NpcRace.ANCIENT);
    		racesOppositeEqual.add(NpcRace.ATLANTIS_EXPEDITION);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
			
		case REPLICATOR:
    		racesOppositeLittle.add(NpcRace.CREW_OF_APOLLO);
    		racesOppositeEqual.add(NpcRace.ASGARD_RECLAIMATION_FORCE);
    		racesSameLittle.add(NpcRace.REPLICATOR_ADVANCE_FORCE);
    		racesOppositeLittle.add(NpcRace.ASGARD);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
		case REPLICATOR_ADVANCE_FORCE:
    		racesOppositeEqual.add(NpcRace.CREW_OF_APOLLO);
    		racesOppositeLittle.add(NpcRace.ASGARD_RECLAIMATION_FORCE);
    		racesSameLittle.add(NpcRace.REPLICATOR);
    		racesOppositeEqual.add(NpcRace.ASGARD);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
		case ASGARD_RECLAIMATION_FORCE:
    		racesSameLittle.add(NpcRace.CREW_OF_APOLLO);
    		racesOppositeEqual.add(NpcRace.REPLICATOR);
    		racesOppositeLittle.add(NpcRace.REPLICATOR_ADVANCE_FORCE);
    		racesSameLittle.add(NpcRace.ASGARD);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
		case ASGARD:
    		racesSameLittle.add(NpcRace.CREW_OF_APOLLO);
    		racesOppositeEqual.add(NpcRace.REPLICATOR_ADVANCE_FORCE);
    		racesSameLittle.add(NpcRace.ASGARD_RECLAIMATION_FORCE);
    		racesOppositeLittle.add(NpcRace.REPLICATOR);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
			
		// CREW_OF_APOLLO has no ASCENDED entry, so its losses do not spread to ASCENDED.
		case CREW_OF_APOLLO:
    		racesSameLittle.add(NpcRace.ASGARD);
    		racesOppositeEqual.add(NpcRace.REPLICATOR_ADVANCE_FORCE);
    		racesOppositeLittle.add(NpcRace.REPLICATOR);
    		racesSameLittle.add(NpcRace.ASGARD_RECLAIMATION_FORCE);
			break;
			
		case CREW_OF_DAEDALUS:
    		racesSameLittle.add(NpcRace.ATLANTIS_EXPEDITION);
    		racesSameLittle.add(NpcRace.ANCIENT);
    		racesOppositeEqual.add(NpcRace.WRAITH);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
			
		case LUCIAN_EXPEDITION:
    		racesOppositeLittle.add(NpcRace.DESTINY_EXPEDITION);
    		racesOppositeEqual.add(NpcRace.NAKAI);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
			
		case LUCIAN_ALLIANCE:
    		racesOppositeEqual.add(NpcRace.RA);
    		racesOppositeEqual.add(NpcRace.ANUBIS);
    		racesOppositeEqual.add(NpcRace.CRONUS);
    		racesOppositeEqual.add(NpcRace.APOPHIS);
    		racesOppositeEqual.add(NpcRace.BAAL);
    		racesOppositeLittle.add(NpcRace.LORD_YU);
    		racesOppositeLittle.add(NpcRace.FREE_JAFFA);
    		racesOppositeLittle.add(NpcRace.TOKRA);
    		racesOppositeLittle.add(NpcRace.STARGATE_COMMAND);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
		case NAKAI:
    		racesOppositeEqual.add(NpcRace.DESTINY_EXPEDITION);
    		racesOppositeEqual.add(NpcRace.LUCIAN_EXPEDITION);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
		case DESTINY_EXPEDITION:
    		racesOppositeLittle.add(NpcRace.LUCIAN_EXPEDITION);
    		racesOppositeEqual.add(NpcRace.NAKAI);
        	if(amount < 0) {
        		racesSameEqual.add(NpcRace.ASCENDED);
        	}
			break;
		// HUMAN adds no related races, so all four loops below do nothing.
		case HUMAN:
			break;
		default:
			break;
    	}
		// getFaction is called twice per race, once for the null check and once for the id. If the
		// lookup fails, each call may try to create the faction.
		for(NpcRace race: racesSameLittle) {
			if(race.getFaction() == null) {
				continue;
			}
			// The cast truncates toward zero: amount 7 gives (int)2.1 = 2, and amount −50 gives
			// −15. Amounts from −3 to 3 therefore give 0 but still send a chat line.
			player.addFactionPoints(race.getFaction().getId(), (int)(amount*0.3));
			// The reported number matches the applied change: abs(−50×0.3) truncated is 15. When
			// amount is 0 the message reads "lost 0".
			CoreAPI.sendChat(player.getMCEntity(), "You have "+(amount>0?"gained":"lost")+" "+ (int) Math.abs(amount*0.3) + " reputation with : "+race.getDisplayName());
		}
		for(NpcRace race: racesSameEqual) {
			if(race.getFaction() == null) {
				continue;
			}
			player.addFactionPoints(race.getFaction().getId(), amount);
			CoreAPI.sendChat(player.getMCEntity(), "You have "+(amount>0?"gained":"lost")+" "+ Math.abs(amount) + " reputation with : "+race.getDisplayName());
		}
		for(NpcRace race: racesOppositeLittle) {
			if(race.getFaction() == null) {
				continue;
			}
			// The sign is flipped before truncating: amount −50 gives (int)15.0 = 15 points gained
			// with this opponent, and amount 50 gives −15.
			player.addFactionPoints(race.getFaction().getId(), (int)((-1)*amount*0.3));
			// The gained/lost wording is inverted relative to amount because opponents move the
			// other way.
			CoreAPI.sendChat(player.getMCEntity(), "You have "+(amount<0?"gained":"lost")+" "+ (int) Math.abs(amount*-1*0.3) + " reputation with : "+race.getDisplayName());
		}
		for(NpcRace race: racesOppositeEqual) {
			if(race.getFaction() == null) {
				continue;
			}
			// Opposite-equal races get exactly −amount; for example a gain of 40 with this race
			// costs 40 with each listed opponent.
			player.addFactionPoints(race.getFaction().getId(), amount*(-1));
			CoreAPI.sendChat(player.getMCEntity(), "You have "+(amount<0?"gained":"lost")+" "+ Math.abs(amount) + " reputation with : "+race.getDisplayName());
		}
	}

}
