/*
 * Loads one quiz level. The constructor reads a per-level XML file and a texture atlas, then turns
 * each XML child into a LogoElement. Each element's picture comes from the atlas, and its answered
 * flag comes from the shared preferences under LogosGame.prefName. The elements list is filled
 * once, at construction, and handed out by reference through getElements. The elements' regions
 * point into the atlas, so dispose must be called once the level's logos are no longer drawn.
 */
package com.renvevel.Logos;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;

public class Level
{

    /**
     * Filled only by parseLevel, in XML child order; empty if the XML could not be parsed.
     */
    private Array<LogoElement> elements = new Array<LogoElement>();
    /**
     * Zero-based: level 0 reads level1.xml and the level1 atlas folder.
     */
    private int levelNumber;

    private XmlReader reader;
    /** Holds the pages of the logos' regions until dispose(). */
    private TextureAtlas textureAtlas;
    /**
     * Parsing happens eagerly here, so every new Level rereads its XML and loads a fresh atlas,
     * and each instance needs its own dispose call.
     */
    public Level(int levelNumber)
    {
        this.levelNumber = levelNumber;
        reader = new XmlReader();
        parseLevel();
    }
    /**
     * Every item is added as it is parsed, so any exception other than SerializationException
     * leaves this level's elements list partly filled.
     */
    private void parseLevel()
    {
        try
        {
            // Root element of the level file; its direct children are the items, read by position.
            XmlReader.Element element = reader.parse(Gdx.files.internal("data/xmls/level" +
                    (levelNumber + 1) + ".xml"));
            // The atlas folder uses the same one-based number as the XML file.
            String fileName = "data/levels/level" + (levelNumber + 1);
            // Only the item count differs between the three branches: levels 0 and 1 read 24
            // children, level 7 reads 25, and every other number, including ones outside 0 to 7,
            // reads 21. The XML root must have at least that many children.
            if(levelNumber == 0 || levelNumber == 1)
            {
                // A new atlas is loaded each time a Level is constructed, and kept until dispose().
                textureAtlas = new TextureAtlas(Gdx.files.internal(fileName + "/level.atlas"));
                for(int i=0; i < 24; i++)
                {
                    // picPath names a region in the atlas, option1 holds the right answer, and
                    // option2 to option6 fill the wrong-answer slots.
                    String picName = element.getChild(i).getChildByName("picPath").getText();
                    String rightAnswerString = element.getChild(i).getChildByName("option1").getText();
                    LogoElement logoElement = new LogoElement(new TextureRegion(textureAtlas.findRegion(picName)),rightAnswerString);
                    // The ID text must parse as an int. A NumberFormatException is not caught by
                    // the SerializationException handler below.
                    logoElement.setID(Integer.parseInt(element.getChild(i).getChildByName("ID").getText()));
                    String optionAnswer[] = new String[5];
                    // Maps option(j+2) to wrong-answer slot j: j=0 reads option2 into slot 0, and
                    // j=4 reads option6 into slot 4.
                    for(int j=0; j<5; j++)
                    {
                        optionAnswer[j] = element.getChild(i).getChildByName("option" + (j + 2)).getText();
                        // An option with no text gives null and is skipped, so that slot keeps its
                        // null default in LogoElement.
                        if(optionAnswer[j] != null)
                        {
                            if(j == 0)
                                logoElement.setOptionAnswer1(optionAnswer[j]);
                            else if(j == 1)
                                logoElement.setOptionAnswer2(optionAnswer[j]);
                            else if(j == 2)
                                logoElement.setOptionAnswer3(optionAnswer[j]);
                            else if(j == 3)
                                logoElement.setOptionAnswer4(optionAnswer[j]);
                            else if(j == 4)
                                logoElement.setOptionAnswer5(optionAnswer[j]);
                        }
                    }

                    // A missing Answered key reads as false, so only IDs stored as true mark the
                    // element answered; LogosGame seeds these keys for IDs 1 to 178.
                    if(Gdx.app.getPreferences(LogosGame.prefName).getBoolean("Answered" + logoElement.getID()) == true)
                        logoElement.setAnswered(true);

                    elements.add(logoElement);
                }
            }
            else if(levelNumber == 7)
            {
                textureAtlas = new TextureAtlas(Gdx.files.internal(fileName + "/level.atlas"));
                for(int i=0; i < 25; i++)
                {
                    String picName = element.getChild(i).getChildByName("picPath").getText();
                    String rightAnswerString = element.getChild(i).getChildByName("option1").getText();
                    LogoElement logoElement = new LogoElement(new TextureRegion(textureAtlas.findRegion(picName)),rightAnswerString);
                    logoElement.setID(Integer.parseInt(element.getChild(i).getChildByName("ID").getText()));
                    String optionAnswer[] = new String[5];
                    for(int j=0; j<5; j++)
                    {
                        optionAnswer[j] = element.getChild(i).getChildByName("option" + (j + 2)).getText();
                        if(optionAnswer[j] != null)
                        {
                            if(j == 0)
                                logoElement.setOptionAnswer1(optionAnswer[j]);
                            else if(j == 1)
                                logoElement.setOptionAnswer2(optionAnswer[j]);
                            else if(j == 2)
                                logoElement.setOptionAnswer3(optionAnswer[j]);
                            else if(j == 3)
                                logoElement.setOptionAnswer4(optionAnswer[j]);
                            else if(j == 4)
                                logoElement.setOptionAnswer5(optionAnswer[j]);
                        }
                    }

                    if(Gdx.app.getPreferences(LogosGame.prefName).getBoolean("Answered" + logoElement.getID()) == true)
                        logoElement.setAnswered(true);

                    elements.add(logoElement);
                }
            }

            else
            {
                textureAtlas = new TextureAtlas(Gdx.files.internal(fileName + "/level.atlas"));
                for(int i=0; i < 21; i++)
                {
                    String picName = element.getChild(i).getChildByName("picPath").getText();
                    String rightAnswerString = element.getChild(i).getChildByName("option1").getText();
                    LogoElement logoElement = new LogoElement(new TextureRegion(textureAtlas.findRegion(picName)),rightAnswerString);
                    logoElement.setID(Integer.parseInt(element.getChild(i).getChildByName("ID").getText()));
                    String optionAnswer[] = new String[5];
                    for(int j=0; j<5; j++)
                    {
                        optionAnswer[j] = element.getChild(i).getChildByName("option" + (j + 2)).getText();
                        if(optionAnswer[j] != null)
                        {
                            if(j == 0)
                                logoElement.setOptionAnswer1(optionAnswer[j]);
                            else if(j == 1)
                                logoElement.setOptionAnswer2(optionAnswer[j]);
                            else if(j == 2)
                                logoElement.setOptionAnswer3(optionAnswer[j]);
                            else if(j == 3)
                                logoElement.setOptionAnswer4(optionAnswer[j]);
                            else if(j == 4)
                                logoElement.setOptionAnswer5(optionAnswer[j]);
                        }
                    }

                    if(Gdx.app.getPreferences(LogosGame.prefName).getBoolean("Answered" + logoElement.getID()) == true)
                        logoElement.setAnswered(true);

                    elements.add(logoElement);
                }
            }
        } catch (SerializationException e)
        {
            // Only SerializationException, which a missing or malformed XML file throws, is
            // handled. It is logged, and the level keeps whatever elements were added before the
            // failure.
            e.printStackTrace();
        }
    }

    /**
     * Returns the zero-based number given to the constructor.
     */
    public int getLevelNumber() {
        return levelNumber;
    }

    /**
     * The live list, not a copy: changes made by callers show up in this level.
     */
    public Array<LogoElement> getElements() {
        return elements;
    }

    /** Frees the atlas; the elements' logos must not be drawn after this. */
    public void dispose() {
        // The atlas is still null when parsing failed before it was loaded, for example on a
        // missing XML file, so the check avoids a NullPointerException.
        if (textureAtlas != null) textureAtlas.dispose();
    }
}
