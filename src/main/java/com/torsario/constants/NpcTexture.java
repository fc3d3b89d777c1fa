/*
 * Catalogues NPC skin textures as enum constants, each tying one texture location string to a
 * location kind, a gender, and the sets of races, NPC types and galaxies it is tagged for. The
 * constructor stores these six values once, when the enum initialises, and the getters hand them
 * back unchanged, so all the data lives in the constant table itself. A caller choosing a skin can
 * walk values() and test membership in the race, type and galaxy sets. toString and
 * asTextureString both yield the location string rather than the constant name.
 */
package com.torsario.constants;

import java.util.EnumSet;

import static com.torsario.constants.NpcRace.*;
import static com.torsario.constants.NpcType.*;

/**
 * Declaration order fixes each constant's ordinal and the order values() returns them in, so
 * inserting a constant in the middle shifts the ordinal of every constant after it. Every constant
 * here passes NpcGender.MALE, so filtering on getGender() for any other gender finds nothing.
 */
public enum NpcTexture {
    /**
     * Resource entries carry a namespace:path resource location, while Web entries carry a full
     * https address. The NpcTextureType argument is what tells the two forms apart, since the
     * string itself is only stored. EnumSet.allOf(Galaxy.class) tags STEVE for every Galaxy
     * constant.
     */
    STEVE("customnpcs:textures/entity/humanmale/Steve.png",  NpcTextureType.Resource, NpcGender.MALE, EnumSet.of(HUMAN), EnumSet.of(Civilian), EnumSet.allOf(Galaxy.class)),

    /**
     * Only the ORI race is tagged for Galaxy.Alterran, apart from the all-galaxy STEVE and
     * FREE_JAFFA_BOSS. Each role gets its own constant with a single-element type set, so ORI with
     * Soldier matches exactly this one constant.
     */
    ORI_SOLDIER_ALTERRAN("https://assets.example/skins/ori/ori_guy_3.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(ORI), EnumSet.of(Soldier), EnumSet.of(Galaxy.Alterran)),
    ORI_TRADER_ALTERRAN("https://assets.example/skins/ori/ori_pocket_3.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(ORI), EnumSet.of(Trader), EnumSet.of(Galaxy.Alterran)),
    ORI_BANKER_ALTERRAN("https://assets.example/skins/ori/ori_pocket_2.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(ORI), EnumSet.of(Banker), EnumSet.of(Galaxy.Alterran)),
    ORI_CIVILIAN_ALTERRAN("https://assets.example/skins/ori/ori_guy_1.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(ORI), EnumSet.of(Civilian), EnumSet.of(Galaxy.Alterran)),
    /**
     * Boss constants list all four boss tiers, so one skin serves whichever of the four tiers is
     * asked for. A further boss tier added to NpcType would match none of these sets unless each
     * boss set is extended.
     */
    ORI_BOSS_ALTERRAN("https://assets.example/skins/ori/ori_prior_1.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(ORI), EnumSet.of(Common_Boss,Uncommon_Boss,Rare_Boss, Legendary_Boss), EnumSet.of(Galaxy.Alterran)),

    /**
     * These constants are named TAURI but tagged with the CREW_OF_MIDWAY race and only
     * Galaxy.GalacticVoid. The name prefix plays no part in the stored data; only the sets do.
     */
    TAURI_SOLDIER_MIDWAY("https://assets.example/skins/midway/midway_station_1.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(CREW_OF_MIDWAY), EnumSet.of(Soldier), EnumSet.of(Galaxy.GalacticVoid)),
    /**
     * Trader and Banker share one skin here: a type set holding both makes this constant match a
     * request for either role.
     */
    TAURI_TRADER_MIDWAY("https://assets.example/skins/midway/midway_station_2.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(CREW_OF_MIDWAY), EnumSet.of(Trader, Banker), EnumSet.of(Galaxy.GalacticVoid)),
    TAURI_CIVILIAN_MIDWAY("https://assets.example/skins/midway/midway_station_3.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(CREW_OF_MIDWAY), EnumSet.of(Civilian), EnumSet.of(Galaxy.GalacticVoid)),
    TAURI_BOSS_MIDWAY("https://assets.example/skins/midway/midway_station_4.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(CREW_OF_MIDWAY), EnumSet.of(Common_Boss,Uncommon_Boss,Rare_Boss, Legendary_Boss), EnumSet.of(Galaxy.GalacticVoid)),

    /**
     * The MilkyWay human group uses the STARGATE_COMMAND race. Many of the groups below are also
     * tagged MilkyWay, so galaxy alone narrows little and race has to be tested as well.
     */
    TAURI_SOLDIER_MILKYWAY("https://assets.example/skins/tauri/tauri_marine.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(STARGATE_COMMAND), EnumSet.of(Soldier), EnumSet.of(Galaxy.MilkyWay)),
    TAURI_TRADER_MILKYWAY("https://assets.example/skins/tauri/generic.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(STARGATE_COMMAND), EnumSet.of(Trader, Banker), EnumSet.of(Galaxy.MilkyWay)),
    TAURI_CIVILIAN_MILKYWAY("https://assets.example/skins/tauri/tauri_soldier_2.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(STARGATE_COMMAND), EnumSet.of(Civilian), EnumSet.of(Galaxy.MilkyWay)),
    TAURI_BOSS_MILKYWAY("https://assets.example/skins/tauri/tauri_soldier_7.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(STARGATE_COMMAND), EnumSet.of(Common_Boss,Uncommon_Boss,Rare_Boss, Legendary_Boss), EnumSet.of(Galaxy.MilkyWay)),

    /**
     * From APOPHIS down to ABYDONIAN, each race group covers Soldier, all four boss tiers,
     * Civilian, Trader and Banker. A MilkyWay request for any of those races and roles therefore
     * finds at least one constant.
     */
    APOPHIS_SOLDIER("https://assets.example/skins/jaffa/jaffa_serpent_guard.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(APOPHIS), EnumSet.of(Soldier), EnumSet.of(Galaxy.MilkyWay)),
    APOPHIS_BOSS("https://assets.example/skins/jaffa/jaffa_first_prime.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(APOPHIS), EnumSet.of(Common_Boss,Uncommon_Boss,Rare_Boss, Legendary_Boss), EnumSet.of(Galaxy.MilkyWay)),
    APOPHIS_CIVILIAN("https://assets.example/skins/jaffa/jaffa.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(APOPHIS), EnumSet.of(Civilian), EnumSet.of(Galaxy.MilkyWay)),
    APOPHIS_TRADER("https://assets.example/skins/jaffa/jaffa7.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(APOPHIS), EnumSet.of(Trader, Banker), EnumSet.of(Galaxy.MilkyWay)),

    /**
     * RA_SOLDIER and BAAL_CIVILIAN hold the same texture string, as do RA_BOSS and ANUBIS_SOLDIER,
     * and RA_CIVILIAN and CRONUS_SOLDIER. Value is therefore not unique, and mapping a string back
     * to a constant cannot tell these pairs apart.
     */
    RA_SOLDIER("https://assets.example/skins/freejaffa/freejaffa8.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(RA), EnumSet.of(Soldier), EnumSet.of(Galaxy.MilkyWay)),
    RA_BOSS("https://assets.example/skins/freejaffa/freejaffa9.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(RA), EnumSet.of(Common_Boss,Uncommon_Boss,Rare_Boss, Legendary_Boss), EnumSet.of(Galaxy.MilkyWay)),
    RA_CIVILIAN("https://assets.example/skins/freejaffa/freejaffa7.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(RA), EnumSet.of(Civilian), EnumSet.of(Galaxy.MilkyWay)),
    RA_TRADER("https://assets.example/skins/freejaffa/freejaffa.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(RA), EnumSet.of(Trader, Banker), EnumSet.of(Galaxy.MilkyWay)),

    CRONUS_SOLDIER("https://assets.example/skins/freejaffa/freejaffa7.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(CRONUS), EnumSet.of(Soldier), EnumSet.of(Galaxy.MilkyWay)),
    CRONUS_BOSS("https://assets.example/skins/freejaffa/freejaffa4.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(CRONUS), EnumSet.of(Common_Boss,Uncommon_Boss,Rare_Boss, Legendary_Boss), EnumSet.of(Galaxy.MilkyWay)),
    /**
     * CRONUS_CIVILIAN and LORD_YU_CIVILIAN share one texture string, another pair a reverse lookup
     * by value could not separate.
     */
    CRONUS_CIVILIAN("https://assets.example/skins/freejaffa/fjs_6.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(CRONUS), EnumSet.of(Civilian), EnumSet.of(Galaxy.MilkyWay)),
    CRONUS_TRADER("https://assets.example/skins/freejaffa/fjs_5.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(CRONUS), EnumSet.of(Trader, Banker), EnumSet.of(Galaxy.MilkyWay)),

    BAAL_SOLDIER("https://assets.example/skins/jaffa/sokarjaffa1.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(BAAL), EnumSet.of(Soldier), EnumSet.of(Galaxy.MilkyWay)),
    /**
     * BAAL_BOSS and ANUBIS_BOSS use the same texture string with different race sets, so the sets,
     * not the strings, keep the two constants distinct.
     */
    BAAL_BOSS("https://assets.example/skins/goauld/goauld_kull_warrior_2.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(BAAL), EnumSet.of(Common_Boss,Uncommon_Boss,Rare_Boss, Legendary_Boss), EnumSet.of(Galaxy.MilkyWay)),
    BAAL_CIVILIAN("https://assets.example/skins/freejaffa/freejaffa8.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(BAAL), EnumSet.of(Civilian), EnumSet.of(Galaxy.MilkyWay)),
    BAAL_TRADER("https://assets.example/skins/freejaffa/freejaffa5.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(BAAL), EnumSet.of(Trader, Banker), EnumSet.of(Galaxy.MilkyWay)),

    ANUBIS_SOLDIER("https://assets.example/skins/freejaffa/freejaffa9.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(ANUBIS), EnumSet.of(Soldier), EnumSet.of(Galaxy.MilkyWay)),
    ANUBIS_BOSS("https://assets.example/skins/goauld/goauld_kull_warrior_2.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(ANUBIS), EnumSet.of(Common_Boss,Uncommon_Boss,Rare_Boss, Legendary_Boss), EnumSet.of(Galaxy.MilkyWay)),
    ANUBIS_CIVILIAN("https://assets.example/skins/jaffa/jaffa6tod.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(ANUBIS), EnumSet.of(Civilian), EnumSet.of(Galaxy.MilkyWay)),
    ANUBIS_TRADER("https://assets.example/skins/jaffa/generic.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(ANUBIS), EnumSet.of(Trader, Banker), EnumSet.of(Galaxy.MilkyWay)),

    LORD_YU_SOLDIER("https://assets.example/skins/freejaffa/freejaffa3.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(LORD_YU), EnumSet.of(Soldier), EnumSet.of(Galaxy.MilkyWay)),
    LORD_YU_BOSS("https://assets.example/skins/freejaffa/freejaffa11.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(LORD_YU), EnumSet.of(Common_Boss,Uncommon_Boss,Rare_Boss, Legendary_Boss), EnumSet.of(Galaxy.MilkyWay)),
    LORD_YU_CIVILIAN("https://assets.example/skins/freejaffa/fjs_6.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(LORD_YU), EnumSet.of(Civilian), EnumSet.of(Galaxy.MilkyWay)),
    LORD_YU_TRADER("https://assets.example/skins/freejaffa/fjs_4.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(LORD_YU), EnumSet.of(Trader, Banker), EnumSet.of(Galaxy.MilkyWay)),

    TOKRA_SOLDIER("https://assets.example/skins/tokra/tokraguard1.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(TOKRA), EnumSet.of(Soldier), EnumSet.of(Galaxy.MilkyWay)),
    TOKRA_BOSS("https://assets.example/skins/tokra/tokraguard3.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(TOKRA), EnumSet.of(Common_Boss,Uncommon_Boss,Rare_Boss, Legendary_Boss), EnumSet.of(Galaxy.MilkyWay)),
    TOKRA_CIVILIAN("https://assets.example/skins/tokra/tokra1.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(TOKRA), EnumSet.of(Civilian), EnumSet.of(Galaxy.MilkyWay)),
    /**
     * Unlike the other groups, TOKRA splits Trader and Banker into two constants with
     * single-element sets, so each role resolves to a different texture string.
     */
    TOKRA_TRADER("https://assets.example/skins/tokra/tokra4.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(TOKRA), EnumSet.of(Trader), EnumSet.of(Galaxy.MilkyWay)),
    TOKRA_BANKER("https://assets.example/skins/tokra/tokra10.png",NpcTextureType.Web, NpcGender.MALE,EnumSet.of(TOKRA),EnumSet.of(Banker), EnumSet.of(Galaxy.MilkyWay)),

    FREE_JAFFA_SOLDIER("https://assets.example/skins/jaffa/jaffa_warrior_armor.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(FREE_JAFFA), EnumSet.of(Soldier), EnumSet.of(Galaxy.MilkyWay)),
    FREE_JAFFA_TRADER("https://assets.example/skins/jaffa/jaffa_grey_armor.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(FREE_JAFFA), EnumSet.of(Trader, Banker), EnumSet.of(Galaxy.MilkyWay)),
    FREE_JAFFA_CIVILIAN("https://assets.example/skins/jaffa/jaffa_misc_3.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(FREE_JAFFA), EnumSet.of(Civilian), EnumSet.of(Galaxy.MilkyWay)),
    /**
     * FREE_JAFFA_BOSS is tagged with every galaxy, unlike its siblings tied to MilkyWay alone. A
     * FREE_JAFFA boss can be matched in any galaxy, while the other FREE_JAFFA roles match only in
     * MilkyWay.
     */
    FREE_JAFFA_BOSS("https://assets.example/skins/jaffa/jaffa_tealc_older_2.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(FREE_JAFFA), EnumSet.of(Common_Boss,Uncommon_Boss,Rare_Boss, Legendary_Boss), EnumSet.allOf(Galaxy.class)),

    UNAS_SOLDIER("https://assets.example/skins/unas/unas1.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(UNAS), EnumSet.of(Soldier), EnumSet.of(Galaxy.MilkyWay)),
    UNAS_TRADER("https://assets.example/skins/unas/unas2.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(UNAS), EnumSet.of(Trader, Banker), EnumSet.of(Galaxy.MilkyWay)),
    UNAS_CIVILIAN("https://assets.example/skins/unas/unas4.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(UNAS), EnumSet.of(Civilian), EnumSet.of(Galaxy.MilkyWay)),
    UNAS_BOSS("https://assets.example/skins/unas/unas3.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(UNAS), EnumSet.of(Common_Boss,Uncommon_Boss,Rare_Boss, Legendary_Boss), EnumSet.of(Galaxy.MilkyWay)),

    /**
     * ABYDONIAN constants are Resource entries, so their strings are resource locations rather
     * than web addresses. Code loading a texture has to check getType() before treating the string
     * as an address.
     */
    ABYDONIAN_SOLDIER("customnpcs:textures/entity/humanmale/tribeboy.png",  NpcTextureType.Resource, NpcGender.MALE, EnumSet.of(ABYDONIAN), EnumSet.of(Soldier), EnumSet.of(Galaxy.MilkyWay)),
    ABYDONIAN_TRADER("customnpcs:textures/entity/humanmale/villagersteve.png",  NpcTextureType.Resource, NpcGender.MALE, EnumSet.of(ABYDONIAN), EnumSet.of(Trader, Banker), EnumSet.of(Galaxy.MilkyWay)),
    ABYDONIAN_CIVILIAN("customnpcs:textures/entity/humanmale/villagersteve2.png",  NpcTextureType.Resource, NpcGender.MALE, EnumSet.of(ABYDONIAN), EnumSet.of(Civilian), EnumSet.of(Galaxy.MilkyWay)),
    ABYDONIAN_BOSS("customnpcs:textures/entity/humanmale/tribeelder.png", NpcTextureType.Resource, NpcGender.MALE, EnumSet.of(ABYDONIAN), EnumSet.of(Common_Boss,Uncommon_Boss,Rare_Boss, Legendary_Boss), EnumSet.of(Galaxy.MilkyWay)),

    /**
     * Pegasus holds three races, ATLANTIS_EXPEDITION, WRAITH and ANCIENT, each with Soldier, boss,
     * Civilian, Trader and Banker coverage.
     */
    TAURI_SOLDIER_PEGASUS("https://assets.example/skins/tauri/tauri_atlantis_tactical.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(ATLANTIS_EXPEDITION), EnumSet.of(Soldier), EnumSet.of(Galaxy.Pegasus)),
    TAURI_TRADER_PEGASUS("https://assets.example/skins/tauri/tauri_atlantis_scientist_red.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(ATLANTIS_EXPEDITION), EnumSet.of(Trader, Banker), EnumSet.of(Galaxy.Pegasus)),
    TAURI_CIVILIAN_PEGASUS("https://assets.example/skins/tauri/tauri_atlantis_scientist_darkblue.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(ATLANTIS_EXPEDITION), EnumSet.of(Civilian), EnumSet.of(Galaxy.Pegasus)),
    TAURI_BOSS_PEGASUS("https://assets.example/skins/tauri/tauri_atlantis_officer.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(ATLANTIS_EXPEDITION), EnumSet.of(Common_Boss,Uncommon_Boss,Rare_Boss, Legendary_Boss), EnumSet.of(Galaxy.Pegasus)),

    WRAITH_BOSS("https://assets.example/skins/wraith/wraith_commander.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(WRAITH), EnumSet.of(Common_Boss,Uncommon_Boss,Rare_Boss, Legendary_Boss), EnumSet.of(Galaxy.Pegasus)),
    WRAITH_SOLDIER("https://assets.example/skins/wraith/wraith.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(WRAITH), EnumSet.of(Soldier), EnumSet.of(Galaxy.Pegasus)),
    WRAITH_TRADER("https://assets.example/skins/wraith/generic.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(WRAITH), EnumSet.of(Trader, Banker), EnumSet.of(Galaxy.Pegasus)),
    /**
     * WRAITH_TRADER and WRAITH_CIVILIAN share one texture string, so those roles look alike even
     * though each keeps its own type set.
     */
    WRAITH_CIVILIAN("https://assets.example/skins/wraith/generic.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(WRAITH), EnumSet.of(Civilian), EnumSet.of(Galaxy.Pegasus)),

    ANCIENT_BOSS("https://assets.example/skins/ancient/ancient_officer.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(ANCIENT), EnumSet.of(Common_Boss,Uncommon_Boss,Rare_Boss, Legendary_Boss), EnumSet.of(Galaxy.Pegasus)),
    ANCIENT_SOLDIER("https://assets.example/skins/ancient/ancient_soldier.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(ANCIENT), EnumSet.of(Soldier), EnumSet.of(Galaxy.Pegasus)),
    ANCIENT_TRADER("https://assets.example/skins/ancient/ancient_janus.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(ANCIENT), EnumSet.of(Trader, Banker), EnumSet.of(Galaxy.Pegasus)),
    ANCIENT_CIVILIAN("https://assets.example/skins/ancient/ancient_misc.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(ANCIENT), EnumSet.of(Civilian), EnumSet.of(Galaxy.Pegasus)),

    /**
     * DESTINY_EXPEDITION is the only race tagged for Galaxy.Destiny apart from the all-galaxy
     * STEVE and FREE_JAFFA_BOSS.
     */
    TAURI_SOLDIER_DESTINY("https://assets.example/skins/tauri/tauri_destiny_soldier.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(DESTINY_EXPEDITION), EnumSet.of(Soldier), EnumSet.of(Galaxy.Destiny)),
    TAURI_TRADER_DESTINY("https://assets.example/skins/tauri/20.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(DESTINY_EXPEDITION), EnumSet.of(Trader, Banker), EnumSet.of(Galaxy.Destiny)),
    TAURI_CIVILIAN_DESTINY("https://assets.example/skins/tauri/3sg.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(DESTINY_EXPEDITION), EnumSet.of(Civilian), EnumSet.of(Galaxy.Destiny)),
    TAURI_BOSS_DESTINY("https://assets.example/skins/tauri/tauri_soldier6.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(DESTINY_EXPEDITION), EnumSet.of(Common_Boss,Uncommon_Boss,Rare_Boss, Legendary_Boss), EnumSet.of(Galaxy.Destiny)),

    /**
     * Each REPLICATOR constant is tagged for both Ida and Othala, so a membership test for either
     * galaxy matches it. The same two galaxies hold the ASGARD constant, whose
     * EnumSet.allOf(NpcType.class) matches every role.
     */
    REPLICATOR_SOLDIER("https://assets.example/skins/replicators/replicator.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(REPLICATOR), EnumSet.of(Soldier), EnumSet.of(Galaxy.Ida,Galaxy.Othala)),
    REPLICATOR_TRADER("https://assets.example/skins/replicators/replicator_1.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(REPLICATOR), EnumSet.of(Trader, Banker), EnumSet.of(Galaxy.Ida, Galaxy.Othala)),
    REPLICATOR_CIVILIAN("https://assets.example/skins/replicators/replicator_2.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(REPLICATOR), EnumSet.of(Civilian), EnumSet.of(Galaxy.Ida, Galaxy.Othala)),
    REPLICATOR_BOSS("https://assets.example/skins/replicators/replicator_3.png", NpcTextureType.Web, NpcGender.MALE, EnumSet.of(REPLICATOR), EnumSet.of(Common_Boss,Uncommon_Boss,Rare_Boss, Legendary_Boss), EnumSet.of(Galaxy.Ida,Galaxy.Othala)),

    // Qualified because this enum's own ASGARD constant would shadow the race
    ASGARD("https://assets.example/skins/asgard/asgard_3.png",  NpcTextureType.Web, NpcGender.MALE, EnumSet.of(NpcRace.ASGARD), EnumSet.allOf(NpcType.class), EnumSet.of(Galaxy.Ida,Galaxy.Othala));

    /**
     * Texture location string; how to read it depends on type, and the same string can appear on
     * more than one constant.
     */
    private String value;
    /**
     * Resource or Web, telling how value is to be read. Only the way each constant is written
     * keeps this pairing consistent.
     */
    private NpcTextureType type;
    /**
     * NPC roles this texture is tagged for; a constant matches a role when the role is a member of
     * this set.
     */
    private EnumSet<NpcType> types;
    /**
     * Gender tag, MALE on every constant declared above.
     */
    private NpcGender gender;
    /**
     * Races this texture is tagged for; each constant above holds one race.
     */
    private EnumSet<NpcRace> races;
    /**
     * Galaxies this texture may be used in; one, two or all galaxies depending on the constant.
     */
    private EnumSet<Galaxy> galaxies;

    /**
     * Parameters run value, type, gender, races, types, galaxies, which differs from the field
     * order above. Passing the races and types sets in the wrong order fails to compile, because
     * EnumSet<NpcRace> and EnumSet<NpcType> are distinct types. Enum constructors are implicitly
     * private, so only the constants above supply these values.
     */
    NpcTexture(String value, NpcTextureType type, NpcGender gender, EnumSet<NpcRace> races, EnumSet<NpcType> types, EnumSet<Galaxy> galaxies) {
        this.value = value;
        this.type = type;
        // The sets are assigned as given, not copied, so each constant holds the very set its
        // declaration built.
        this.types = types;
        this.races = races;
        this.gender = gender;
        this.galaxies = galaxies;
    }

    /**
     * Returns MALE for every constant currently declared.
     */
    public NpcGender getGender(){
        return gender;
    }

    /**
     * Callers must treat the result as read-only. It is the stored set itself, shared by every
     * user of this constant, so a change would be seen everywhere.
     */
    public EnumSet<Galaxy> getGalaxies(){
        return galaxies;
    }

    /**
     * Same string that asTextureString and toString return.
     */
    public String getValue() {
        return value;
    }

    /**
     * Returns the stored type set itself, not a copy. Callers must not modify it, since every user
     * of this constant shares it.
     */
    public EnumSet<NpcType> getTypes() {
        return this.types;
    }

    /**
     * Returns the stored race set, shared like the other sets and to be left unmodified.
     */
    public EnumSet<NpcRace> getRaces(){
        return races;
    }

    /**
     * Resource or Web, telling whether getValue() is a resource location or a web address.
     */
    public NpcTextureType getType() {
        return type;
    }

    /**
     * Returns value unchanged, identical to getValue().
     */
    public String asTextureString() {
        return value;
    }

    /**
     * Overrides the enum default, so string concatenation and logging show the texture location.
     * name() still returns the constant name, and valueOf expects that name, not this string.
     */
    @Override
    public String toString() {
        return this.getValue();
    }


}
