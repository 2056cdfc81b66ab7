/*
 * Exercises the service that moves client data between the corporate base, ICORP and SISTAR. The
 * service comes from the CorporativoFactory singleton, and DataGestor is used to seed rows and
 * read them back directly. The first test saves one SISTAR record twice under the same document
 * and expects a single updated row. The second integrates a company into both SISTAR and ICORP.
 * The third seeds an ICORP header and detail for a company typed as a natural person and expects
 * the integration to be rejected and recorded on the detail.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.dto.DatoCorpCabeceraIntegracionIcorpDTO;
import ec.com.smx.corpv2.dto.DatoCorpDetalleIntegracionIcorpDTO;
import ec.com.smx.corpv2.dto.DatoCorpDetalleIntegracionSistarDTO;
import ec.com.smx.corpv2.dto.DatoCorpIntegracionSistarDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.VistaCorpIntegracionSistarDTO;
import ec.com.smx.corpv2.vo.EmpresaVO;

import org.junit.Test;

/**
 * Integracion de datos entre el corporativo, ICORP y SISTAR. Datos propios: documentos y
 * RUC 1401..., cabeceras ICORP 1400201...
 */
public class IntegracionDatosCorpSistarServicioTest {

	/**
	 * Each call goes back to the factory singleton; the test keeps no reference of its own.
	 */
	private static IIntegracionDatosCorpSistarServicio servicio() {
		return CorporativoFactory.getInstancia().getIntegracionDatosCorpSistarServicio();
	}

	private static DataGestor dataGestor() {
		// The cast relies on the bean registered as "dataGestor" being a DataGestor, and a bean of
		// another type ends in ClassCastException.
		return (DataGestor) CorporativoFactory.getBean("dataGestor");
	}

	/**
	 * Builds either an input or a lookup template. Only type, document, RUC and client type are
	 * set, plus an empty SISTAR detail, so callers can fill name and address through
	 * getDetalleCorpIntSistarDTO() without a null check.
	 */
	private static DatoCorpIntegracionSistarDTO dato(String tipoDocumento, String documento, String ruc, String tipoCliente) {
		DatoCorpIntegracionSistarDTO dato = new DatoCorpIntegracionSistarDTO();
		dato.setTipoDocumento(tipoDocumento);
		dato.setNumeroDocumento(documento);
		dato.setNumeroRuc(ruc);
		dato.setTipoCliente(tipoCliente);
		dato.setDetalleCorpIntSistarDTO(new DatoCorpDetalleIntegracionSistarDTO());
		return dato;
	}

	@Test
	public void crearActualizarDatoSistarCreaYLuegoActualizaElMismoRegistro() {
		DatoCorpIntegracionSistarDTO dato = dato("CI", "1401000016", null, "PER");
		dato.getDetalleCorpIntSistarDTO().setPrimerNombre("ROSA");
		dato.getDetalleCorpIntSistarDTO().setPrimerApellido("WEB");
		dato.getDetalleCorpIntSistarDTO().setCallePrincipal("AMAZONAS");
		servicio().transCrearActualizarDatosSistar(dato, "USR14");
		// The code of the first saved row is kept so the second save can be shown to reuse that
		// row rather than insert another.
		Long codigo = servicio().findDatoSistar(dato("CI", "1401000016", null, "PER")).getId().getCodigo();

		// A fresh object carrying only the new first name and the same last name; the street set
		// on the first save is not repeated.
		DatoCorpIntegracionSistarDTO cambio = dato("CI", "1401000016", null, "PER");
		cambio.getDetalleCorpIntSistarDTO().setPrimerNombre("ROSARIO");
		cambio.getDetalleCorpIntSistarDTO().setPrimerApellido("WEB");
		servicio().transCrearActualizarDatosSistar(cambio, "USR14");

		DatoCorpIntegracionSistarDTO guardado = servicio().findDatoSistar(dato("CI", "1401000016", null, "PER"));
		assertEquals(codigo, guardado.getId().getCodigo());
		// The expected full name puts the last name first and ends with a space, "WEB ROSARIO ",
		// and it reflects the updated name, not the original ROSA.
		assertEquals("WEB ROSARIO ", guardado.getNombreCompleto());
	}

	@Test
	public void integrarDatoCorpSistarGrabaLaEmpresaEnIcorpYSistar() {
		DatoCorpIntegracionSistarDTO dato = dato("RUC", null, "1790014001001", "EMP");
		dato.setNombreCompleto("EMPRESA CATORCE");
		DatoCorpCabeceraIntegracionIcorpDTO cabecera = new DatoCorpCabeceraIntegracionIcorpDTO();
		// The ICORP header uses code 1401 and repeats the RUC, name and client type already given
		// to the SISTAR data.
		cabecera.setCodigo(Long.valueOf(1401L));
		cabecera.setTipoDocumento("RUC");
		cabecera.setNumeroRuc("1790014001001");
		cabecera.setNombreCompleto("EMPRESA CATORCE");
		cabecera.setTipoCliente("EMP");
		cabecera.setDetalleCorpIntSistarDTO(new DatoCorpDetalleIntegracionIcorpDTO());

		String estado = servicio().transIntegrarDatoCorpSistar(dato, cabecera, Integer.valueOf(14), "USR14");

		// "S" is the status string the test expects when integration succeeds.
		assertEquals("S", estado);
		assertEquals("EMPRESA CATORCE", servicio().findDatoSistar(dato("RUC", null, "1790014001001", "EMP")).getNombreCompleto());
		DatoCorpCabeceraIntegracionIcorpDTO enIcorp = new DatoCorpCabeceraIntegracionIcorpDTO();
		enIcorp.setNumeroRuc("1790014001001");
		// A template with only the RUC set is enough for findUnique to locate the header that the
		// integration wrote to ICORP.
		assertNotNull(dataGestor().findUnique(enIcorp));
	}

	@Test
	public void integrarDatoICorpCorpRechazaUnaEmpresaConRucDePersonaNatural() throws Exception {
		DatoCorpCabeceraIntegracionIcorpDTO cabecera = new DatoCorpCabeceraIntegracionIcorpDTO();
		cabecera.setCodigo(Long.valueOf(1400201L));
		cabecera.setTipoDocumento("RUC");
		cabecera.setNumeroRuc("1400000012001");
		cabecera.setTipoCliente("EMP");
		// Header and detail are written straight through DataGestor with the same code 1400201, so
		// the service finds an existing ICORP row to mark, seeded as already integrated ("S").
		dataGestor().create(cabecera);
		DatoCorpDetalleIntegracionIcorpDTO detalle = new DatoCorpDetalleIntegracionIcorpDTO();
		detalle.getId().setCodigoDetalle(Long.valueOf(1400201L));
		detalle.setEstaIntegradoSistar("S");
		detalle.setUsuarioRegistro("USR14");
		dataGestor().create(detalle);
		EmpresaVO empresa = new EmpresaVO();
		empresa.setBaseDTO(new EmpresaDTO());
		// The company is typed NATURAL while the view's client type is EMP; this pairing is the
		// case the service must refuse.
		empresa.getBaseDTO().setTipoEmpresa("NATURAL");
		VistaCorpIntegracionSistarDTO vista = new VistaCorpIntegracionSistarDTO();
		vista.setCodigo(Long.valueOf(1400201L));
		vista.setTipoCliente("EMP");

		// The rejection returns "2", and the same code must then replace the "S" stored on the
		// detail.
		assertEquals("2", servicio().transIntegrarDatoICorpCorp(empresa, vista, "USR14", "4"));

		detalle = new DatoCorpDetalleIntegracionIcorpDTO();
		detalle.getId().setCodigoDetalle(Long.valueOf(1400201L));
		detalle = dataGestor().findUnique(detalle);
		assertEquals("2", detalle.getEstaIntegradoSistar());
		// Only a substring of the observation is checked, so the surrounding wording may change
		// without breaking the test.
		assertTrue(detalle.getObservacion().contains("persona natural"));
	}
}
