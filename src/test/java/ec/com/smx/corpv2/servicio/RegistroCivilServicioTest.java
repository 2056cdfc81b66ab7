/*
 * Checks that findDatoRegistroCivil filters registro civil rows on both the replicado flag and the
 * person type. The rows are seeded directly through dataGestor with cedulas from
 * PersonasServicioTest.cedulaNueva.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.dto.DatoRegistroCivilDTO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Datos del registro civil por el arranque del corporativo.
 */
public class RegistroCivilServicioTest {

	/**
	 * Creates one row keyed by a fresh cedula and returns that number, so the test can look for
	 * it.
	 */
	private static String dato(String replicado, String tipoPersona) {
		DatoRegistroCivilDTO dato = new DatoRegistroCivilDTO();
		dato.getId().setNumeroDocumento(PersonasServicioTest.cedulaNueva());
		dato.setReplicado(replicado);
		dato.setTipoPersona(tipoPersona);
		((DataGestor) CorporativoFactory.getBean("dataGestor")).create(dato);
		return dato.getId().getNumeroDocumento();
	}

	@Test
	public void leeLosDatosPorReplicadoYTipoDePersona() {
		String pendiente = dato("N", "PER");
		String replicado = dato("S", "PER");
		String empresa = dato("N", "EMP");

		List<String> documentos = new ArrayList<>();
		for (DatoRegistroCivilDTO dato : CorporativoFactory.getInstancia().getRegistroCivilServicio().findDatoRegistroCivil("N", "PER")) {
			assertEquals("N", dato.getReplicado());
			assertEquals("PER", dato.getTipoPersona());
			documentos.add(dato.getId().getNumeroDocumento());
		}
		assertTrue(documentos.contains(pendiente));
		// A row matching only one of the two criteria is not returned. The check uses contains
		// because other N/PER rows may already be stored.
		assertTrue(!documentos.contains(replicado) && !documentos.contains(empresa));
	}
}
