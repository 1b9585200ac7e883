/*
 * Plain holder with public fields and no behaviour. It holds the day's Date, four strings for each
 * of the six sections, and weekly and monthly topics and a Bible note, each with an English form.
 */
package com.evraVia.kenonya;

/**
 * One day of the GetAllTable reply, filled by Get_New_DailyReadings. Each section has its main
 * text, its head (H) and the English forms (EN, HEN).
 */
public class Map_Class_DailyReadings {
	public String Date;
	public String bible, bibleH, bibleEN, bibleHEN;
	public String verse, verseH, verseEN, verseHEN;
	public String quote, quoteH, quoteEN, quoteHEN;
	public String meditation, meditationH, meditationEN, meditationHEN;
	public String psalm, psalmH, psalmEN, psalmHEN;
	public String pearl, pearlH, pearlEN, pearlHEN;
	public String WeeklyTopic, WeeklyTopicEN;
	public String MonthlyTopic, MonthlyTopicEN;
	public String BibleNote, BibleNoteEN;
}
