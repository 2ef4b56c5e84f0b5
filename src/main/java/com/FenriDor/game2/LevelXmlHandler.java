/*
 * Fills a GameLevel from a SAX stream with the planets, teams and units of the one "niveau" whose
 * n attribute equals the value given to setLevelIndex. Call setLevelIndex before parsing. An
 * "arme" element stores the weapons and aim length, and each later "equipe" receives them. Each
 * "joueur" joins the most recently added team.
 */
package com.FenriDor.game2;

import com.FenriDor.game.GameLevel;
import com.FenriDor.game.MenuTextures;
import com.FenriDor.game.Planet;
import com.FenriDor.game.Unit;
import com.FenriDor.game.WeaponType;

import org.anddev.andengine.h.e;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class LevelXmlHandler extends DefaultHandler
{
  /**
   * True only between the start of the matching "niveau" and the next "niveau" end tag. It gates
   * every content element.
   */
  private boolean                  inLevel      = false;
  private boolean                  inTeam       = false;
  /**
   * SAX may deliver one text node across several characters calls. The buffer is emptied after
   * each end tag.
   */
  private final StringBuilder      text         = new StringBuilder();

  private GameLevel                universe;
  private MenuTextures             context;
  private int                      levelIndex;

  /**
   * These come from the latest "arme". A team that comes before any "arme" gets null and 0.
   */
  private int[]                    weapons;
  private int                      aimLength;

  public LevelXmlHandler(final GameLevel universe, final MenuTextures context)
  {
    this.universe = universe;
    this.context = context;
  }

  public final void setLevelIndex(final int levelIndex)
  {
    this.levelIndex = levelIndex;
  }

  @Override
  public final void characters(final char[] widetext, final int start, final int length)
  {
    this.text.append(widetext, start, length);
  }

  @Override
  public final void endElement(final String nameSpace, final String localName, final String qName) throws SAXException
  {
    if (localName.equals("chapitre"))
    {
      ;
    }
    else if (localName.equals("niveau"))
    {
      this.inLevel = false;
    }
    else if (localName.equals("equipe"))
    {
      this.inTeam = false;
    }
    else if (localName.equals("equipe"))
    {
      this.inTeam = false;
    }
    else if (localName.equals("planete"))
    {
      ;
    }
    else if (localName.equals("joueur"))
    {
      ;
    }
    else if (localName.equals("arme"))
    {
      ;
    }
    else
    {
      // Unlike startElement, unknown end tags throw even outside the selected level.
      throw new SAXException("Unexpected end tag: '" + localName + "'.");
    }
    this.text.setLength(0);
  }

  @Override
  public final void startElement(final String nameSpace, final String localName, final String qName, final Attributes attrs) throws SAXException
  {
    if (localName.equals("chapitre"))
    {
      ;
    }
    else if (localName.equals("niveau"))
    {
      if (e.b(attrs, "n") == this.levelIndex)
      {
        this.inLevel = true;
      }
    }
    else if (localName.equals("arme") && this.inLevel)
    {
      // A new array is made for each "arme", so teams created earlier keep their own array.
      this.weapons = new int[4];
      this.weapons[0] = e.b(attrs, "a1");
      this.weapons[1] = e.b(attrs, "a2");
      this.weapons[2] = e.b(attrs, "a3");
      this.weapons[3] = e.b(attrs, "a4");
      this.aimLength = e.b(attrs, "vise");
    }
    else if (localName.equals("planete") && this.inLevel)
    {
      this.universe.planets.add(new Planet(this.context, e.a(attrs, "nom"), this.universe, e.b(attrs, "x"), e.b(attrs, "y"), e.b(attrs, "rayon"), e.b(attrs, "masse")));
    }
    else if (localName.equals("equipe") && this.inLevel)
    {
      this.inTeam = true;
      // This is the size before the add, so the first team gets index 0.
      final int teamIndex = this.universe.teams.size();
      this.universe.teams.add(new WeaponType(e.a(attrs, "camp"), Boolean.valueOf(e.a(attrs, "ia")).booleanValue(), e.b(attrs, "ianiveau"), teamIndex, this.weapons, this.aimLength));
    }
    else if (localName.equals("joueur") && this.inTeam && this.inLevel)
    {
      // inTeam stays true until an "equipe" end tag, so the player goes to the last team in the
      // list.
      this.universe.teams.get(this.universe.teams.size() - 1).add(new Unit(this.context, e.a(attrs, "nom"), e.b(attrs, "vie"), this.universe.planets, e.b(attrs, "mplanete"), this.universe, this.universe.teams.get(this.universe.teams.size() - 1)));
    }
    else if (this.inLevel)
    {
      throw new SAXException("Unexpected start tag dskjf: '" + localName + "'.");
    }
  }
}
