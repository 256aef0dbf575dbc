/*
 * Carries the pop-up for a ticket a grab got directly: title, body text, button label, the page
 * the button opens, and the found ticket. It is a Serializable bean with a getter and setter for
 * each field. It does no checks or conversion, so each getter returns exactly what its setter was
 * last given, or null.
 */
package com.app.common.rob.comfirm;

import java.io.Serializable;

/**
 * The pop-up of a ticket got directly by a grab: its texts, button, the page the button opens and
 * the ticket.
 */
public class NonSmartTicket implements Serializable {

    private String title;
    private String text;
    private String buttonText;
    private String targetUrl;
    /**
     * Trip details of the found ticket. This stays null until setTicketDetail is called.
     */
    private TicketDetail ticketDetail;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public TicketDetail getTicketDetail() {
        return ticketDetail;
    }

    public void setTicketDetail(TicketDetail ticketDetail) {
        this.ticketDetail = ticketDetail;
    }
}
