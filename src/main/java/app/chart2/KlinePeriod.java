package app.chart2;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Constants without a comment have no meaning stated here. Reordering them changes ordinal().
 */
public enum KlinePeriod
{
	None,
	
	//分时
	Realtime,
	//日K
	DayK,
	
	DayKBBI,
	//逐笔
	Transaction,
	//5日分时图
	RealtimeDay5,
	//周K
	WeekK,
	//月K
	MonthK,
	//季K
	QuarterK,
	//年K
	YearK,
	//年
	Year1,
	//3年
	Year3,
	
	//分时1分钟
	Minute1,
	//分时5分钟
	Minute5,
	//分时15分钟
	Minute15,
	//分时30分钟
	Minute30,
	//分时60分钟
	Minute60,
	
	//分时120分钟
	Minute120,
	//分时240分钟
	Minute240,
	
	HistoryRealtime,
	//集合竞价
	CallAuction_Realtime,
	//盘前
	Premarket_Realtime,
	//盘后
	Aftermarket_Realtime,
	
	All_Realtime,
	
	Minute3,
	
	Minute10,
	
	Minute90,
	
	Minute180;
	
	public static ChangeQuickRedirect changeQuickRedirect;
}
