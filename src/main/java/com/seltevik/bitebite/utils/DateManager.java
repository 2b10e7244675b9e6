/*
 * Decides when a 30-minute 2x multiplier is running, from a deadline kept in Preferences as a
 * digit string. initDateManager parses the stored string into deadLineStatic, so Preferences must
 * be read first. newMultiplierDeadLine moves the deadline 30 minutes ahead and returns the string
 * to store. multiplierActive is true within 1800 seconds before the deadline, and showMultiplier2x
 * is true otherwise. The remaining-time getters share cached fields, so getMultiplierRemaingHours
 * must run before the minute and second getters.
 */
package com.seltevik.bitebite.utils;

import java.util.Calendar;
import java.util.Date;

public class DateManager {
	private static Date deadLineStatic;
	private static long secondsStatic;
	private static long minutesStatic;
	private static long hoursStatic;

	public static void initDateManager() {
		deadLineStatic = getDate(Preferences.getMultiplier2xDeadLine());
	}

	public static boolean showMultiplier2x() {
		Date now = new Date();
		return deadLineInPast(deadLineStatic, now) || deadLineInFutureMoreThanHalfHour(deadLineStatic, now);
	}

	private static Date getDate(String aaaammddhhmmss) {
		// Passing the year minus 1900 and the month as written matches the deprecated Date
		// constructor; the month is 0-based because newMultiplierDeadLine writes Calendar.MONTH.
		int year = Integer.parseInt(aaaammddhhmmss.substring(0,4)) - 1900;
		int month = Integer.parseInt(aaaammddhhmmss.substring(4,6));
		int day = Integer.parseInt(aaaammddhhmmss.substring(6,8));
		int hour = Integer.parseInt(aaaammddhhmmss.substring(8,10));
		int minute = Integer.parseInt(aaaammddhhmmss.substring(10,12));
		int second = Integer.parseInt(aaaammddhhmmss.substring(12,14));

		return new Date(year, month, day, hour, minute, second);
	}

	private static boolean deadLineInPast(Date deadLine , Date now) {
		return deadLine.compareTo(now) < 0;
	}

	private static boolean deadLineInFutureMoreThanHalfHour(Date deadLine,  Date now) {
		long differencesAtSeconds = (deadLine.getTime() - now.getTime()) / 1000;
		return differencesAtSeconds > 1800;
	}

	public static boolean multiplierActive(){
		Date now = new Date();
		return deadLineLowerEqualThanHalfHour(deadLineStatic, now);
	}

	private static boolean deadLineLowerEqualThanHalfHour(Date deadLine,  Date now) {
		return deadLine.compareTo(now) >= 0 &&  ( deadLine.getTime() - now.getTime()) / 1000 <= 1800;
	}

	public static String getMultiplierRemaingHours(){
		Date now = new Date();
		secondsStatic = (deadLineStatic.getTime() - now.getTime()) / 1000;
		minutesStatic = secondsStatic / 60;
		hoursStatic = minutesStatic / 60;
		// Example: 3725 seconds left gives hours 1 and minutes 62, so this returns 01 and the
		// other getters return 02 and 05.
		return twoDigits(String.valueOf(hoursStatic));
	}

	public static String getMultiplierRemaingMinutes(){
		return twoDigits(String.valueOf(minutesStatic - hoursStatic * 60));
	}

	public static String getMultiplierRemaingSeconds(){
		return twoDigits(String.valueOf(secondsStatic - hoursStatic * 3600 - (minutesStatic - hoursStatic * 60) * 60));
	}

	public static String twoDigits(String number){
		String numberAux = number;
		// Only single characters are padded, so a three-digit value is returned unchanged.
		if(numberAux.length() == 1){
			numberAux = "0" + numberAux;
		}
		return numberAux;
	}

	public static String newMultiplierDeadLine(){
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MINUTE, 30); // 30 minutes
		deadLineStatic = c.getTime();
		// The year is not padded, which gives four digits followed by five two-digit fields, the
		// layout getDate reads.
		return
				String.valueOf(c.get(Calendar.YEAR)) +
				twoDigits(String.valueOf(c.get(Calendar.MONTH)))+
				twoDigits(String.valueOf(c.get(Calendar.DAY_OF_MONTH))) +
				twoDigits(String.valueOf(c.get(Calendar.HOUR_OF_DAY))) +
				twoDigits(String.valueOf(c.get(Calendar.MINUTE))) +
				twoDigits(String.valueOf(c.get(Calendar.SECOND)));
	}
}
