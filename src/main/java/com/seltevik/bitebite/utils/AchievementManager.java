/*
 * Tracks streaks of game events and unlocks achievements through BiteBite.nativeApp, keeping a
 * persisted map of every achievement key that has been sent or is still pending. notifyScore,
 * notifyToSoon and notifyBite each advance one counter, zero the other two, and then unlock any
 * achievement whose threshold is reached. Each map value records whether the native call reported
 * success, and false entries stay in the map for postAchievements to retry. The map is saved
 * through Preferences as a delimited string after changes. init, or postAchievements, must load
 * the map before any notify or increment call uses it.
 */
package com.seltevik.bitebite.utils;

import com.badlogic.gdx.math.MathUtils;
import com.seltevik.bitebite.BiteBite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class AchievementManager {
	private static int score = 0;
	private static int tooSoon = 0;
	private static int bitten = 0;
	/**
	 * Maps each key to its posted flag; pending increments use keys of the form incrementN*name so
	 * several increments of one achievement can wait at once.
	 */
	private static Map<String, Boolean> achievements = null; // false not sended

	public static void init(){
		if(achievements == null){
			achievements = achievementsFromString(Preferences.getAchievements());
		}
	}

	public static void notifyScore(int points){
		score += points;
		tooSoon = 0;
		bitten = 0;
		// Every threshold is checked on each call: reaching 30 tries both bronze and silver, and
		// alreadyUnlocked skips bronze if it is already present.
		if(score >= 15){
			unlockAchivements("achievement_bronze_evader");
		}
		if(score >= 30){
			unlockAchivements("achievement_silver_evader");
		}
		if(score >= 45){
			unlockAchivements("achievement_gold_evader");
		}
		if(score >= 60){
			unlockAchivements("achievement_platinum_evader");
		}
	}

	public static void notifyToSoon(){
		tooSoon++;
		score = 0;
		bitten = 0;
		if(tooSoon >= 10){
			unlockAchivements("achievement_ridiculously_fast");
		}
	}

	public static void notifyBite(){
		bitten++;
		score = 0;
		tooSoon = 0;
		if(bitten >= 10){
			unlockAchivements("achievement_chewed");
		}
	}

	private static void unlockAchivements(String achievement){
		// Presence alone counts, so an unlock stored as false is not resent here; postAchievements
		// does the retry.
		if(!alreadyUnlocked(achievement)){
			achievements.put(achievement, BiteBite.nativeApp.unlockAchivements(achievement));
			Preferences.setAchievement(achievementsToString());
		}
	}

	public static void incrementAchivements(String achievement){
		int random = MathUtils.random(1000000); // distinguishes pending increments of the same achievement
		boolean posted = BiteBite.nativeApp.incrementAchivements(achievement);
		if(!posted){
			// Only failed increments are stored; a successful one leaves nothing in the map.
			achievements.put("increment" + random + "*" + achievement, false);
			Preferences.setAchievement(achievementsToString());
		}
	}

	private static boolean alreadyUnlocked(String key){
		return achievements.containsKey(key);
	}

	public static void postAchievements(){
		List<String> achievementsToRemove = new ArrayList<String>();
		if(achievements == null){
			init();
		}
		// for each achievements not already posted
		for (Map.Entry<String,Boolean> entry : achievements.entrySet()) {
			if(!entry.getValue()){ // not already posted
				// check if unlock or increment
				StringTokenizer achievementsParts = new StringTokenizer(entry.getKey(), "*");
				if(achievementsParts != null){
					while ( achievementsParts.hasMoreTokens() ) {
						// if increment
						String achievementType = achievementsParts.nextToken();
						// An increment key splits into incrementN and the name; an unlock key is a
						// single token and goes to the else branch.
						if(achievementType.substring(0,9).equals("increment")){
							String achievement = achievementsParts.nextToken();
							boolean posted = BiteBite.nativeApp.incrementAchivements(achievement);
							if(posted){
								achievementsToRemove.add(achievementType + "*" + achievement);
							}
						}
						else{ // unlock
							achievements.put(achievementType, BiteBite.nativeApp.unlockAchivements(achievementType));
							Preferences.setAchievement(achievementsToString());
						}
					}
				}
			}
		}
		// remove achievements increment already posted
		for(String achievementToRemove : achievementsToRemove){
			achievements.remove(achievementToRemove);
		}
		// update achievements at preferences (unlock incremented)
		Preferences.setAchievement(achievementsToString());
	}

	private static String achievementsToString(){
		String achievements = "";
		for (Map.Entry<String,Boolean> entry : AchievementManager.achievements.entrySet()) {
			// Each entry becomes key;value| so, for example, a pending chewed unlock is written as
			// achievement_chewed;false|.
			achievements += entry.getKey() + ";" + entry.getValue() + "|";
		}
		return achievements;
	}

	private static Map<String, Boolean> achievementsFromString(String achievements){
		Map<String, Boolean> achievementsAux = new HashMap<String, Boolean>();
		StringTokenizer achievementsParts = new StringTokenizer(achievements, "|");
		if(achievementsParts != null){
			while ( achievementsParts.hasMoreTokens() ) {
				String achievement = achievementsParts.nextToken();
				if(!achievement.equals("")){
					StringTokenizer achievementKeyValue = new StringTokenizer(achievement, ";");
					achievementsAux.put(achievementKeyValue.nextToken(), Boolean.valueOf(achievementKeyValue.nextToken()));
				}
			}
		}
		return achievementsAux;
	}
}
