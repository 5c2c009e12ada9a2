/*
 * Enumerates chart indicator types, each tied to a fixed display label. Most labels are the
 * indicator's short name, and some are Chinese text.
 */
package app.chart2;

import com.meituan.robust.ChangeQuickRedirect;

public enum IndicatorType
{
	None("none"),
	
	Volume("成交量"),
	
	Macd("MACD"),
	
	Kdj("KDJ"),
	
	Boll("BOLL"),
	
	Psy("PSY"),
	
	Obv("OBV"),
	
	Rsi("RSI"),
	
	Wvad("WVAD"),
	
	Cci("CCI"),
	
	Roc("ROC"),
	
	Wr("WR"),
	
	Bias("BIAS"),
	
	Dmi("DMI"),
	
	VolRate("量比"),
	
	Sar("SAR"),
	
	BollBbi("BBI"),
	
	Ema("EXPMA"),
	
	Ma("MA"),
	
	AIRealtime("AI分时"),
	
	CallAuction_Realtime("集合竞价"),
	
	LargeNetVol("大单净量"),
	
	OpenInterest("持仓量"),
	
	MoneyFlow("资金博弈"),
	
	ShareHolding("沪深股通"),
	
	RZRQ("融资净买"),
	
	Gap("缺口"),
	
	MajorEvent("信息雷达"),
	
	Kd("KD"),
	
	Trix("TRIX"), 
	
	Atr("ATR"), 
	
	Ene("ENE"),
	
	Mtm("MTM"), 
	
	Vr("VR"), 
	
	Dma("DMA"), 
	
	Skdj("SKDJ"), 
	
	Env("ENV"), 
	
	Cr("CR"), 
	
	ArBr("ARBR"), 
	
	Asi("ASI"), 
	
	Dpo("DPO"), 
	
	Lon("LON"), 
	
	BbiBoll("BBIBOLL"),
	
	Nts("九转序列"),
	
	HSGTCapital("北向资金净买"),
	
	Amount("成交额"),
	
	VolumeCompare("成交对比"),
	
	SimulateBS("模拟BS点"),
	
	LHB("龙虎榜"),
	
	/**
	 * Boll_Attach and Ene_Attach have labels distinct from Boll and Ene, so a lookup by label can
	 * tell each pair apart.
	 */
	Boll_Attach("BOLL_Attach"),
	
	Ene_Attach("ENE_Attach"),
	
	
	Hidden("不显示指标");
	
	/**
	 * Only the constructor sets this, and getLabel returns it unchanged, so the field and the
	 * getter always agree.
	 */
	public final String label;
	
	public static ChangeQuickRedirect changeQuickRedirect;
	
	private IndicatorType(String label)
	{
		this.label = label;
	}
	
	public final String getLabel()
	{
		return label;
	}
}
