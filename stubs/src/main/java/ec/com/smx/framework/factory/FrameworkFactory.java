/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.framework.factory;

import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.frameworkv2.gestor.ISecurityGestor;

/**
 * Acceso estatico a los servicios del framework, tomados del contexto de Spring del corporativo.
 */
public final class FrameworkFactory {

	/** Nombre del bean del servicio de seguridad en el contexto. */
	public static final String BEAN_SEGURIDAD = "securityService";

	private FrameworkFactory() {
	}

	public static ISecurityGestor getSecurityService() {
		return (ISecurityGestor) CorporativoFactory.getBean(BEAN_SEGURIDAD);
	}
}
