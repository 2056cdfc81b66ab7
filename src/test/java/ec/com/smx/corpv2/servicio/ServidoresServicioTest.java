/*
 * Tests the servers service for company 1202. It checks how one server's area links are turned on
 * and off, and how a process is created, given servers and a configuration, and saved with more
 * servers. Each test hands fresh DTOs to the service and then reads the stored rows by example
 * through dataGestor. This relies on the service writing generated keys into the same objects it
 * was given.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.ProcesoConfiguracionDTO;
import ec.com.smx.corpv2.dto.ProcesoDTO;
import ec.com.smx.corpv2.dto.ProcesoServidorDTO;
import ec.com.smx.corpv2.dto.ServidorAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.ServidorDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.Test;

/**
 * Servidores y procesos; compania 1202.
 */
public class ServidoresServicioTest {

	/**
	 * Company code used for the areas, processes and links built here.
	 */
	private static final int CIA = 1202;

	private final IServidoresServicio servidores = CorporativoFactory.getInstancia().getServidoresServicio();

	private final DataGestor dataGestor = (DataGestor) CorporativoFactory.getBean("dataGestor");

	private static AreaTrabajoDTO area(int codigo) {
		AreaTrabajoDTO area = new AreaTrabajoDTO();
		area.getId().setCodigoCompania(CIA);
		area.getId().setCodigoAreaTrabajo(codigo);
		return area;
	}

	/**
	 * Maps each area linked to the server to that link's estado. The server key is read from the
	 * DTO after the service has filled it in. A TreeMap equals Map.of by content, so order plays
	 * no part.
	 */
	private Map<Integer, String> enlaces(ServidorDTO servidor) {
		ServidorAreaTrabajoDTO plantilla = new ServidorAreaTrabajoDTO();
		plantilla.getId().setSecuencialServidor(servidor.getId().getSecuencialServidor());
		Map<Integer, String> estados = new TreeMap<>();
		for (ServidorAreaTrabajoDTO enlace : dataGestor.findObjects(plantilla)) {
			estados.put(enlace.getId().getCodigoAreaTrabajo(), enlace.getEstado());
		}
		return estados;
	}

	@Test
	public void soloLaUltimaAreaAsignadaQuedaActiva() {
		ServidorDTO servidor = new ServidorDTO();
		// The first save creates the server and its single link, active as 1.
		servidores.guardarServidorAreasTrabajo(servidor, area(12201), "PRUEBA12", CIA);
		assertEquals(Map.of(12201, "1"), enlaces(servidor));

		// Assigning another area sets the earlier link to 0 rather than removing it.
		servidores.asignarServidorAreasTrabajo(servidor, area(12202), "PRUEBA12", CIA);
		assertEquals(Map.of(12201, "0", 12202, "1"), enlaces(servidor));
		// Reassigning the old area reactivates its link without adding a row, since the map still
		// holds two areas.
		servidores.asignarServidorAreasTrabajo(servidor, area(12201), "PRUEBA12", CIA);
		assertEquals(Map.of(12201, "1", 12202, "0"), enlaces(servidor));
	}

	@Test
	public void procesoConSusServidoresYConfiguracion() {
		CompanySystemDto sistema = new CompanySystemDto();
		sistema.getId().setSystemId("SIS12");
		ProcesoDTO proceso = new ProcesoDTO();
		proceso.getId().setCodigoCompania(CIA);
		proceso.setNombreProceso("PROCESO 1202");
		// The process takes its system code from the CompanySystemDto and receives a generated
		// code, which the links below reuse.
		servidores.guardarNuevoProceso(proceso, sistema, "PRUEBA12");
		assertEquals("SIS12", ((ProcesoDTO) dataGestor.findUnique(proceso)).getCodigoSistema());

		ProcesoServidorDTO existente = new ProcesoServidorDTO();
		// Saved empty first so it already has a stored row. The fields set afterwards reach the
		// store through the assignment below.
		servidores.guardarProcesoServidor(existente, "PRUEBA12");
		existente.setCodigoCompania(CIA);
		existente.setCodigoProceso(proceso.getId().getCodigoProceso());
		existente.setSecuencialServidor(120301L);
		ProcesoServidorDTO nuevo = new ProcesoServidorDTO();
		nuevo.setCodigoCompania(CIA);
		nuevo.setCodigoProceso(proceso.getId().getCodigoProceso());
		nuevo.setSecuencialServidor(120302L);
		ProcesoConfiguracionDTO configuracion = new ProcesoConfiguracionDTO();
		configuracion.setCodigoCompania(CIA);
		configuracion.setCodigoProceso(proceso.getId().getCodigoProceso());
		proceso.setEstado("ACT");
		// Existing and new links are saved together with the configuration and the process state,
		// and the updated link records PRUEBA13 as its modifier.
		servidores.asignarServidoresAproceso(proceso, List.of(existente, nuevo), List.of(configuracion), "PRUEBA13");

		ProcesoServidorDTO delProceso = new ProcesoServidorDTO();
		delProceso.setCodigoCompania(CIA);
		delProceso.setCodigoProceso(proceso.getId().getCodigoProceso());
		Set<Long> servidoresDelProceso = new TreeSet<>();
		for (ProcesoServidorDTO enlace : dataGestor.findObjects(delProceso)) {
			servidoresDelProceso.add(enlace.getSecuencialServidor());
		}
		assertEquals(Set.of(120301L, 120302L), servidoresDelProceso);
		ProcesoConfiguracionDTO configuracionDelProceso = new ProcesoConfiguracionDTO();
		configuracionDelProceso.setCodigoProceso(proceso.getId().getCodigoProceso());
		// The configuration's sequence is filled in on the object passed in and matches the stored
		// row found by process code.
		assertEquals(configuracion.getId().getSecuencialConfiguracionProceso(),
				((ProcesoConfiguracionDTO) dataGestor.findUnique(configuracionDelProceso)).getId().getSecuencialConfiguracionProceso());
		assertEquals("PRUEBA13", ((ProcesoServidorDTO) dataGestor.findUnique(existente)).getUsuarioModificacion());
		assertEquals("ACT", ((ProcesoDTO) dataGestor.findUnique(proceso)).getEstado());

		ProcesoServidorDTO otro = new ProcesoServidorDTO();
		// Saves each listed link under the process, so even the empty DTO gets a stored row.
		servidores.guardarLstProcesoServidor(proceso, List.of(otro), "PRUEBA12");
		assertNotNull(dataGestor.findUnique(otro));
		try {
			// A null server list comes back as a CorporativoException whose cause is a
			// NullPointerException.
			servidores.asignarServidoresAproceso(proceso, null, List.of(), "PRUEBA12");
			fail();
		} catch (CorporativoException e) {
			assertEquals(NullPointerException.class, e.getCause().getClass());
		}
	}
}
