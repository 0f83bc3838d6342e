/*
 * Holds one quiz item: its logo region, right answer, up to five wrong answers, a numeric ID and
 * whether it has been answered.
 */
package com.renvevel.Logos;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LogoElement
{
    public static enum CountryOfOrigin
    {
        ENGLAND, SLAVIC, GERMAN, ISRAEL, NORDIC
    }
    private int ID;
    private TextureRegion logo;
    private CountryOfOrigin countryOfOrigin;
    private String rightAnswer;
    /**
     * Fixed at five slots; a slot stays null until its setOptionAnswer method stores text.
     */
    private String[] wrongAnswers = new String[5];
    /**
     * Starts false; Level sets it from the stored Answered flag.
     */
    private boolean answered = false;

    /**
     * Copies the given region, so later changes to the caller's region object do not move this
     * logo.
     */
    public LogoElement(TextureRegion logo, String rightAnswer) {
        this.logo = new TextureRegion(logo);
        this.rightAnswer = rightAnswer;
    }

    public TextureRegion getLogo() {
        return logo;
    }

    /**
     * Unlike the constructor, stores the given region without copying it.
     */
    public void setLogo(TextureRegion logo) {
        this.logo = logo;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }
    /**
     * Returns the internal array, so writes through it change this element.
     */
    public String[] getWrongAnswers() {
        return wrongAnswers;
    }

    /**
     * Each setOptionAnswerN writes slot N-1 of wrongAnswers.
     */
    public void setOptionAnswer1(String wrongAnswer) {
        this.wrongAnswers[0] = wrongAnswer;
    }
    public void setOptionAnswer2(String wrongAnswer) {
        this.wrongAnswers[1] = wrongAnswer;
    }
    public void setOptionAnswer3(String wrongAnswer) {
        this.wrongAnswers[2] = wrongAnswer;
    }
    public void setOptionAnswer4(String wrongAnswer) {
        this.wrongAnswers[3] = wrongAnswer;
    }
    public void setOptionAnswer5(String wrongAnswer) {
        this.wrongAnswers[4] = wrongAnswer;
    }

    public CountryOfOrigin getCountryOfOrigin() {
        return countryOfOrigin;
    }

    public void setCountryOfOrigin(CountryOfOrigin countryOfOrigin) {
        this.countryOfOrigin = countryOfOrigin;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }
}
