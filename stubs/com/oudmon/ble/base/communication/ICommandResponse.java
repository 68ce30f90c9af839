package com.oudmon.ble.base.communication;

/** Replacement for the QC band SDK's ICommandResponse: receives the band's reply to a request, or an unsolicited band event. */
public interface ICommandResponse<T> {
    void onDataResponse(T resultEntity);
}
