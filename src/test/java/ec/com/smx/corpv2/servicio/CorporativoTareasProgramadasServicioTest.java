package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.dto.DatoCorpIntegracionSistarDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;

import org.junit.Test;

/**
 * Tareas programadas (TAR-1..7) y las partes de Spring Batch que ejecutan (BAT-1..6), por el
 * arranque del corporativo. Datos propios: compania 14, personas 14000xx, documentos 14000000xx.
 */
public class CorporativoTareasProgramadasServicioTest {

	private static final Integer COMPANIA = Integer.valueOf(14);

	private static DataGestor dataGestor() {
		return (DataGestor) CorporativoFactory.getBean("dataGestor");
	}

	private static PersonaDTO persona(long codigo, String documento, String estadoSistar) {
		PersonaDTO persona = new PersonaDTO();
		persona.getId().setCodigoPersona(Long.valueOf(codigo));
		persona.setTipoDocumento("CI");
		persona.setNumeroDocumento(documento);
		persona.setPrimerNombre("ANA");
		persona.setPrimerApellido("TAREAS");
		persona.setNombreCompleto("TAREAS ANA");
		persona.setEstadoPersona("ACT");
		persona.setEstaIntegradoSistar(estadoSistar);
		persona.setUserId("USR14");
		dataGestor().create(persona);
		return persona;
	}

	private static DatoCorpIntegracionSistarDTO datoSistar(String documento, String tipoCliente) {
		DatoCorpIntegracionSistarDTO dato = new DatoCorpIntegracionSistarDTO();
		dato.setTipoDocumento("CI");
		dato.setNumeroDocumento(documento);
		dato.setTipoCliente(tipoCliente);
		return CorporativoFactory.getInstancia().getIntegracionDatosCorpSistarServicio().findDatoSistar(dato);
	}

	@Test
	public void integrarDatosCorpSistarEnviaLaPersonaPendienteASistar() {
		persona(1400001L, "1400000001", "0");

		CorporativoFactory.getInstancia().getCorporativoTareasProgramadasServicio().integrarDatosCorpSistar(COMPANIA, "USR14", "PER",
				Integer.valueOf(0));

		DatoCorpIntegracionSistarDTO enSistar = datoSistar("1400000001", "PER");
		assertNotNull(enSistar);
		assertEquals("TAREAS ANA", enSistar.getNombreCompleto());
		PersonaDTO plantilla = new PersonaDTO();
		plantilla.getId().setCodigoPersona(Long.valueOf(1400001L));
		assertEquals("1", ((PersonaDTO) dataGestor().findUnique(plantilla)).getEstaIntegradoSistar());
	}
}
