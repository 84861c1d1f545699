/*
 * Declares the calls a host can make on a connected client over RMI. Because it is also
 * Serializable, a client proxy can be passed to IHost.connect, and any call may throw
 * RemoteException.
 */
package org.pelsazo.core;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IClient extends Remote, Serializable
{
    public void refreshView(final boolean refreshCombatants) throws RemoteException;

    public IHostConnectionInfo getConnectionInfo() throws RemoteException;

    public void setConnectionInfo(final IHostConnectionInfo connectionInfo) throws RemoteException;

    public void shutdown() throws RemoteException;

    public String getIp() throws RemoteException;

    public String getName() throws RemoteException;

    public void ping() throws RemoteException;
}
