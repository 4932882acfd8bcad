package com.se.manager;

import com.se.bean.Item;
import com.se.bean.Point;
import com.se.bean.Rectangle;
import com.se.util.Config;
import com.se.util.ItemProperty;
import com.se.util.Logger;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * Owns 24 item sprites in four quadrant blocks of six types. At most one item per quadrant is
 * visible, and m_arrActItems holds its index, or Item.EMPTY_ITEM when the quadrant is empty.
 */
public class ItemManager extends TimerTask
{

	public static final int QUADRANT_COUNT = 4;
	private LayerManager m_objLayerManager;
	private Item[] m_objItems = new Item[QUADRANT_COUNT * Item.ITEM_COUNT];

	// Hält jeweils die aktuelle Itemposition für ein Quadrat
	// da immer nur ein Item in einem Quadrat zu sehen ist
	private int[] m_arrActItems = new int[QUADRANT_COUNT];

	private String m_sGravityPlus = "/com/se/res/items/gravity_3frames_1stage_plus.png";
	private String m_sGravityMinus = "/com/se/res/items/gravity_3frames_1stage_minus.png";
	private String m_sTargetPlus = "/com/se/res/items/target_3frames_1stage_plus.png";
	private String m_sTargetMinus = "/com/se/res/items/target_3frames_1stage_minus.png";
	private String m_sTimePlus = "/com/se/res/items/time_3frames_1stage_plus.png";
	private String m_sTimeMinus = "/com/se/res/items/time_3frames_1stage_minus.png";
	private Logger log = new Logger(ItemManager.class);

	private int m_iFrameCounter = 0;
	private int m_iFrameSleep = 30;

	int m_iQuadr = 0;

	public ItemManager(LayerManager p_LayerManager)
	{
		this.m_objLayerManager = p_LayerManager;
		initialiseItems();
	}

	// Erzeugt die Itemhaufen im Speicher und
	// fügt sie anschließend dem LayerManager hinzu

	public void initialiseItems()
	{

		for (int i = 0; i < QUADRANT_COUNT; i++)
		{
			// Index = type - 1 + i * 6, so block i holds types 1 to 6 in order; changeVisibility
			// depends on this layout.
			m_objItems[(Item.GRAVITY_PLUS + (i * Item.ITEM_COUNT)) - 1] = new Item(m_sGravityPlus, Item.GRAVITY_PLUS);
			m_objItems[(Item.TARGET_PLUS + (i * Item.ITEM_COUNT)) - 1] = new Item(m_sTargetPlus, Item.TARGET_PLUS);
			m_objItems[(Item.TIME_PLUS + (i * Item.ITEM_COUNT)) - 1] = new Item(m_sTimePlus, Item.TIME_PLUS);

			m_objItems[(Item.GRAVITY_MINUS + (i * Item.ITEM_COUNT)) - 1] = new Item(m_sGravityMinus, Item.GRAVITY_MINUS);
			m_objItems[(Item.TARGET_MINUS + (i * Item.ITEM_COUNT)) - 1] = new Item(m_sTargetMinus, Item.TARGET_MINUS);
			m_objItems[(Item.TIME_MINUS + (i * Item.ITEM_COUNT)) - 1] = new Item(m_sTimeMinus, Item.TIME_MINUS);

			Point curPos = new Point(Config.getItem_UP(), Config.getItem_LEFT());
            switch (i)
            {
                case 0:
                	curPos = new Point(Config.getItem_UP(), Config.getItem_LEFT());
                    break;
                case 1:
                	curPos = new Point(Config.getItem_DOWN(), Config.getItem_RIGHT());
                    break;
                case 2:
                	curPos = new Point(Config.getItem_UP(), Config.getItem_RIGHT());
                    break;
                case 3:
                	curPos = new Point(Config.getItem_DOWN(), Config.getItem_LEFT());
                    break;
                default:
                    break;
            }

			// All six items of a block share the quadrant position and start hidden.
			for (int x = i * Item.ITEM_COUNT; x < (1 + i) * Item.ITEM_COUNT; x++)
			{
				m_objItems[x].setPosition((int) curPos.getX(), (int) curPos.getY());
				m_objItems[x].getSprite().setVisible(false);

				log.debug("Item " + x + " Type->" + m_objItems[x].getType() +
						       " Pos->X:" + m_objItems[x].getSprite().getX() +
					           "/Y:" + m_objItems[x].getSprite().getY());

			}

			// EMPTY_ITEM marks the quadrant as empty for changeVisibility and isColWithItem.
			m_arrActItems[i] = Item.EMPTY_ITEM;
		}

		addItemArrToLM();

	}

	// Fügt die Sprites dem LayerManager hinzu
	public void addItemArrToLM()
	{
		log.debug("Fuegt Sprites zu LM hinzu");
		for (int i = 0; i < this.m_objItems.length; i++)
			this.m_objLayerManager.append(this.m_objItems[i].getSprite());
	}

	// Legt per Zufall den Itemtyp fest und zeigt ihn
	// im nächsten Quadranten an
	public void addRandomItem()
	{
		// This yields 1..6 when getRandom returns values in [0, 1). Any item still visible in the
		// chosen quadrant is hidden by changeVisibility.
		int iRandItemType = 1 + (int) (Config.getRandom() * Item.ITEM_COUNT);
		this.m_iQuadr = Rectangle.nextQuadrant(this.m_iQuadr);
		changeVisibility(this.m_iQuadr, iRandItemType);
	}

	// Setzt aufgrund von Quadrant und Itemtyp
	// die jeweiligen Items Visible
	public void changeVisibility(int p_iQuadr, int p_iItem)
	{
		// Ein Item ist vorhanden, muss auf unsichtbar gesetzt werden
		if (this.m_arrActItems[p_iQuadr] != Item.EMPTY_ITEM)
			changeVisibilityFalse(this.m_arrActItems[p_iQuadr]);

		// Example: quadrant 2 and type 3 give 12 - 1 + 3 = 14, the third item of block 2. p_iItem
		// must be 1..6 and p_iQuadr 0..3.
		int iItemPos = ((p_iQuadr * Item.ITEM_COUNT) - 1) + p_iItem;

		log.debug("Item " + iItemPos + " Visible : True");
		this.m_objItems[iItemPos].show();
		// Haelt fest, wo welches Item in welchem Quadrant liegen muss
		this.m_arrActItems[p_iQuadr] = iItemPos;

	}

	// Setzt ein Item auf Invisible, wenn es genommen wurde
	public void changeVisibilityFalse(int p_iItemPos)
	{

		log.debug("Item " + p_iItemPos + " Visible : False");
		this.m_objItems[p_iItemPos].hide();

	}

	// Weiterschalten des nächsten Sprites jedes Haufens
	public void nextFrame()
	{
		// Sprites advance once every 30 calls: the counter is set to 30 after an advance, then
		// counts down to 0.
		if (this.m_iFrameCounter == 0)
		{
			for (int i = 0; i < this.m_objItems.length; i++)
				if (this.m_objItems[i] != null)
					this.m_objItems[i].getSprite().nextFrame();
				else
					log.debug("XXXXX:= IS NULL");

			this.m_iFrameCounter = this.m_iFrameSleep;
		}
		this.m_iFrameCounter--;

	}

	// Kollisionserkennung des Balls mit dem jeweiligen Item

	public ItemProperty isColWithItem(Sprite p_sprite)
	{
		// Only the first hit counts. Its slot is cleared so the same item cannot be collected
		// twice, and null is returned when nothing is hit.
		for (int i = 0; i < this.m_arrActItems.length; i++)
		{
			if (this.m_arrActItems[i] != Item.EMPTY_ITEM)
				if (this.m_objItems[this.m_arrActItems[i]]
				                   .isColidatingWith(p_sprite) > 0)
				{

					int iType = this.m_objItems[this.m_arrActItems[i]].getType();
					int iX = this.m_objItems[this.m_arrActItems[i]].getSprite().getX();
					int iY = this.m_objItems[this.m_arrActItems[i]].getSprite().getY();

					this.changeVisibilityFalse(this.m_arrActItems[i]);
					this.m_arrActItems[i] = Item.EMPTY_ITEM;

					return new ItemProperty(iType, iX, iY);
				}
		}
		return null;
	}

	public void reset()
	{
		for (int i = 0; i < QUADRANT_COUNT; i++)
			this.m_arrActItems[i] = 0;

		int iSize = this.m_objItems.length;
		for (int i = 0; i < iSize; i++)
			this.m_objItems[i].hide();
	}

	public void printStatus()
	{
		for (int i = 0; i < this.m_arrActItems.length; i++)
		{
			log.debug("Integer Array " + i + " : " + this.m_arrActItems[i]);
		}
	}

	public void setItemsInterval(int pItemsInterval)
	{
		// A TimerTask can be scheduled only once, so a second call throws IllegalStateException.
		// Both the delay and the interval are given in seconds.
		Timer objTimer = new Timer();
		// die Items sollen nicht sofort beim Spielstart erscheinen
		objTimer.schedule(this, Config.getItemsDelay() * 1000, pItemsInterval * 1000);
	}

	public void run()
	{
		// Ticks that fall while the game is not running add no item.
		if (Config.isGameRunning())
		{
			addRandomItem();
		}
	}

}
